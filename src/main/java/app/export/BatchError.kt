package app.export

/**
 * Batch ended by a thrown exception rather than by per-item results.
 */
data class Error(val throwable: Throwable) : ExportState
