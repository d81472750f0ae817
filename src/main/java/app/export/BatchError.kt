/*
 * Export state that carries a Throwable in place of batch counts.
 */
package app.export

data class BatchError(val throwable: Throwable) : ExportState
