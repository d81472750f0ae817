/*
 * One rename run's record: creation time, folder Uri string, total count and success and failure
 * counts.
 */
package app.rename2

import java.time.Instant

data class RenameBatch(
    val id: Long = 0,
    val createdAt: Instant,
    val folderUri: String,
    val totalItems: Int,
    val successCount: Int,
    val failureCount: Int,
)
