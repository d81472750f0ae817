/*
 * Final counts and reasons reported when an export batch finishes.
 */
package app.export

data class BatchDone(
    val batchId: Long,
    val success: Int,
    val failure: Int,
    val skipped: Int,
    val failureReasons: List<String>,
    val skippedReasons: List<String>,
) : ExportState
