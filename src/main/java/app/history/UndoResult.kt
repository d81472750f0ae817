package app.history

/**
 * Outcome of undoing one batch. totalCount counts the records not yet undone when the undo began,
 * so 0 means the batch had been undone already.
 */
data class UndoResult(
    val totalCount: Int,
    val successCount: Int,
    val failureCount: Int,
)
