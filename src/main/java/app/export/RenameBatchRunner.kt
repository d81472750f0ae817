/*
 * Runs one batch: opens a batch row in history, feeds every item through an ItemRenamer that
 * shares its counters and output flow, then writes the success and failure totals back to that
 * row. Progress, completion and error events all go out on the returned flow.
 */
package app.export

import android.content.ContentResolver
import app.rename.data.RenameRecordRepository
import app.rename2.MediaItem2
import app.rename2.Settings2
import com.lorvavo.app.data.local.database.entity.RenameBatchEntity
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Streams one rename batch over an [items] flow, emitting progress
 * events and persisting per-file outcomes to the rename history.
 */
class RenameBatchRunner(
    private val renamer: FrameProcessor,
    private val resolver: ContentResolver,
) {
    /**
     * Returns a cold flow; nothing is written or renamed until it is collected.
     */
    suspend fun run(
        items: Flow<MediaItem2>,
        settings: Settings2,
        outputUri: String,
        folderName: String?,
    ): Flow<ExportState> = flow {
        val snapshotSettings = settings.reset()
        // BatchStarted is emitted before the batch row is inserted.
        emit(BatchStarted)

        val history = renamer.historyRepository as RenameRecordRepository
        // The id returned here links every per-file record written during this run.
        val batchId = history.renameBatchDao.insert(
            RenameBatchEntity(0L, Instant.now().toEpochMilli(), outputUri, 0, 0, 0),
        )

        // Counters for the batch outcome
        val finishedCount = Ref.IntRef()
        val failedCount = Ref.IntRef()
        val skippedCount = Ref.IntRef()
        val failureMessages: ArrayList<String> = arrayListOf()
        val skipMessages: ArrayList<String> = arrayListOf()
        // Track used names to avoid rename conflicts
        val usedNames = linkedSetOf<String>()

        // Images are framed only when both the frame option and pro status are on.
        val preserveExif = snapshotSettings.addFrameToImage && snapshotSettings.isPro
        // Explicit folder name, else the settings default.
        val effectiveFolderName = (folderName ?: snapshotSettings.defaultFrameText).trim()

        try {
            // The processed counter only numbers the progress events.
            val processedCount = Ref.IntRef()

            // Passing this flow's collector lets each ItemRenamer emit its progress into the same
            // stream in sequence.
            items.collect(ItemRenamer(
                usedNames = usedNames,
                renamer = renamer,
                resolver = resolver,
                skippedCount = skippedCount,
                skipMessages = skipMessages,
                processedCount = processedCount,
                settings = snapshotSettings,
                preserveExif = preserveExif,
                progressCollector = this@flow,
                outputUri = outputUri,
                folderName = effectiveFolderName,
                batchId = batchId,
                finishedCount = finishedCount,
                failedCount = failedCount,
                failureMessages = failureMessages
            ))

            // Only success and failure counts are stored; the skipped count goes out only in
            // BatchDone.
            history.renameBatchDao.updateCounts(batchId, finishedCount.element, failedCount.element)
            emit(
                BatchDone(
                    batchId = batchId,
                    success = finishedCount.element,
                    failure = failedCount.element,
                    skipped = skippedCount.element,
                    failureReasons = failureMessages.toList(),
                    skippedReasons = skipMessages.toList(),
                ),
            )
        } catch (t: Throwable) {
            // Counts reached before the error are still saved, then the error is emitted instead
            // of being rethrown.
            history.renameBatchDao.updateCounts(batchId, finishedCount.element, failedCount.element)
            emit(BatchError(t))
        }
    }
}
