package app.rename.data

import app.rename2.MediaType2
import app.rename2.RenameRecord
import com.lorvavo.app.data.local.database.dao.RenameBatchDao
import com.lorvavo.app.data.local.database.dao.RenameRecordDao
import java.time.Instant

class RenameRecordRepository(
    private val renameBatchDao: RenameBatchDao,
    private val renameRecordDao: RenameRecordDao
) : RenameRepository {

    override suspend fun loadRecords(batchId: Long): List<RenameRecord> {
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
                isUndone = entity.undone
            )
        }
    }
}
