package app.rename.data

import app.rename2.MediaType2
import app.rename2.RenameBatch
import app.rename2.RenameRecord
import com.lorvavo.app.data.local.database.dao.RenameBatchDao
import com.lorvavo.app.data.local.database.dao.RenameRecordDao
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The rename history: batches and their per-file records. The batch runner and the item renamer
 * write through the two DAOs directly.
 */
class RenameRecordRepository(
    val renameBatchDao: RenameBatchDao,
    val renameRecordDao: RenameRecordDao
) {

    /**
     * Every batch, newest first; re-emits whenever rename_batch changes. createdAt is stored as
     * epoch milliseconds and converted to an Instant here.
     */
    fun observeBatches(): Flow<List<RenameBatch>> =
        renameBatchDao.observeAll().map { entities ->
            entities.map { entity ->
                RenameBatch(
                    id = entity.id,
                    createdAt = Instant.ofEpochMilli(entity.createdAt),
                    folderUri = entity.folderUri,
                    totalItems = entity.totalItems,
                    successCount = entity.successCount,
                    failureCount = entity.failureCount,
                )
            }
        }

    suspend fun loadRecords(batchId: Long): List<RenameRecord> {
        return renameRecordDao.findByBatchId(batchId).map { entity ->
            val mediaType = runCatching {
                MediaType2.valueOf(entity.mediaType)
            }.getOrDefault(MediaType2.Image)
            // Stored as epoch milliseconds, for example 1500 is 1.5 seconds after the epoch.
            val renamedAt = Instant.ofEpochMilli(entity.renamedAt)

            RenameRecord(
                id = entity.id,
                batchId = entity.batchId,
                mediaUri = entity.mediaUri,
                originalName = entity.originalName,
                newName = entity.newName,
                mediaType = mediaType,
                renamedAt = renamedAt,
                undone = entity.undone
            )
        }
    }

    suspend fun markUndone(recordId: Long) {
        renameRecordDao.markUndone(recordId)
    }

    /** Drops one batch and its records from the history; the renamed files stay as they are. */
    suspend fun deleteBatch(batchId: Long) {
        renameRecordDao.deleteByBatchId(batchId)
        renameBatchDao.deleteById(batchId)
    }
}
