/*
 * One file's rename entry in a batch, keeping the original and new names and an undone flag that
 * defaults to false.
 */
package app.rename2

import java.time.Instant

data class RenameRecord(
    val id: Long = 0,
    val batchId: Long,
    val mediaUri: String,
    val originalName: String,
    val newName: String,
    val mediaType: MediaType2,
    val renamedAt: Instant,
    val undone: Boolean = false,
)
