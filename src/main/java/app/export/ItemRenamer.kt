/*
 * Names each incoming media item from its capture date, makes the name unique against names
 * already taken in the batch, and then renames, moves or frames the file. Counters, message lists
 * and the name set are shared by reference with the caller, so totals build up across every
 * emitted item. Each item goes through the same order of steps: pick the date, choose the name,
 * emit a progress event, run the file operation, then update the counters and history. Any
 * exception from a step propagates out of emit to whoever is collecting.
 */
package app.export

import android.content.ContentResolver
import androidx.core.net.toUri
import app.frame.Failure
import app.frame.Success
import app.rename.data.RenameRecordRepository
import app.rename2.FrameTextMode
import app.rename2.MediaItem2
import app.rename2.MediaType2
import app.rename2.Settings2
import com.lorvavo.app.data.local.database.entity.RenameRecordEntity
import java.time.Instant
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ItemRenamer(
    private val usedNames: LinkedHashSet<String>,
    private val renamer: FrameProcessor,
    private val resolver: ContentResolver,
    private val skippedCount: Ref.IntRef,
    private val skipMessages: ArrayList<String>,
    private val processedCount: Ref.IntRef,
    private val settings: Settings2,
    private val preserveExif: Boolean,
    private val progressCollector: FlowCollector<ExportState>,
    private val outputUri: String,
    private val folderName: String,
    private val batchId: Long,
    private val finishedCount: Ref.IntRef,
    private val failedCount: Ref.IntRef,
    private val failureMessages: ArrayList<String>,
) : FlowCollector<MediaItem2> {

    private suspend fun processItem(item: MediaItem2) {
        val originalName = item.displayName
        // The original name is reserved before the date check, so it stays in the set even when
        // the item is then skipped.
        usedNames.add(originalName)
        // A stored capture time wins; the extractor and content resolver are only consulted when
        // it is null.
        val extractedDate = item.capturedAt ?: renamer.dateExtractor.getDateTaken(item, resolver)
        // A dateless item counts as both skipped and processed, gets no progress event, and its
        // file is left untouched.
        if (extractedDate == null) {
            skippedCount.element++
            skipMessages.add("$originalName: تاریخ پیدا نشد")
            processedCount.element++
            return
        }
        
        // The double-bang means a missing source provider throws here and ends the whole
        // collection.
        var finalName = renamer.sourceProvider!!.formatDate(item, extractedDate, settings)
        // The item's own current name does not count as a conflict.
        val usedNamesOnDevice = usedNames - originalName
        
        // The clash check runs against a copy taken before the loop, so candidates are only
        // compared with earlier items' names.
        if (usedNamesOnDevice.contains(finalName)) {
            // The extension comes from the original display name, lowercased, not from the
            // formatted name.
            val extension = item.displayName.substringAfterLast('.', "").lowercase(Locale.ROOT)
            if (extension.isNotEmpty()) {
                finalName = finalName.removeSuffix(".$extension")
            }
            // Example: formatted "2020_01.jpg" is taken and the original is "a.jpg", so the base
            // becomes "2020_01" and "2020_01_1.jpg", then "2020_01_2.jpg", are tried until one is
            // free.
            var counter = 1
            while (true) {
                val candidate = if (extension.isNotEmpty()) "${finalName}_$counter.$extension" else "${finalName}_$counter"
                if (!usedNamesOnDevice.contains(candidate)) {
                    finalName = candidate
                    break
                }
                counter++
            }
        }
        
        // current is the 1-based position of this item, since the processed counter is bumped only
        // after the outcome is known.
        progressCollector.emit(Renaming(
            current = processedCount.element + 1,
            fileName = originalName,
            newName = finalName
        ))

        val result = when {
            // Rename or move applies when EXIF preservation is off or the item is not an image;
            // otherwise the frame path below runs.
            !preserveExif || item.type != MediaType2.Image -> {
                val mode = settings.outputMode
                when {
                    // An unchanged name is reported as success without touching the file.
                    mode == FrameTextMode.ReplaceInPlace && finalName == originalName -> {
                        Success(item.uri)
                    }
                    mode == FrameTextMode.ReplaceInPlace -> {
                        renamer.fileRenamer.renameDocument(item.uri, finalName)
                    }
                    mode == FrameTextMode.SaveToPictimeFolder -> {
                        renamer.fileMover.saveToPictures(item.uri, finalName, item.mimeType)
                    }
                    else -> error("unreachable: unhandled OutputMode $mode")
                }
            }
            else -> {
                renamer.processFrame(
                    mediaItem = item,
                    newNumber = finalName,
                    imageUri = outputUri.toUri(),
                    settings = settings,
                    capturedAt = extractedDate,
                    postfix = folderName
                )
            }
        }

        when (result) {
            is Success -> {
                // Swapping the old name for the new one lets later items clash with the name this
                // file really has now.
                usedNames.remove(originalName)
                usedNames.add(finalName)
                val originalUri = result.uri.toString()
                val mediaType = item.type
                val timestamp = Instant.now()
                val history = renamer.historyRepository as RenameRecordRepository
                // One history row per successful file, tied to the batch id, with the result URI
                // and both names.
                history.renameRecordDao.insert(
                    RenameRecordEntity(
                        0L,
                        batchId,
                        originalUri,
                        originalName,
                        finalName,
                        mediaType.name,
                        timestamp.toEpochMilli(),
                        false
                    )
                )
                finishedCount.element++
                processedCount.element++
            }
            is Failure -> {
                // A failure is counted and its reason kept, but no history row is written.
                failedCount.element++
                failureMessages.add("$originalName → $finalName: ${result.reason}")
                processedCount.element++
            }
        }
    }
    override suspend fun emit(value: MediaItem2) {
        processItem(value)
    }
}
