/*
 * Draws a dated frame around a media item and saves the framed image. processFrame first works out
 * which calendars to show and in what order. It converts capturedAt into those calendar dates and
 * joins them into the top text, with postfix as the bottom text. It asks frameRenderer for a
 * bitmap, then passes that bitmap to frameWriter and turns the save outcome into a ScanResult. A
 * render failure returns before anything is written.
 */
package app.export

import android.graphics.Bitmap
import android.net.Uri
import app.core.ValueHolder
import app.datetime.CalendarType
import app.datetime.DateTakenReader
import app.frame.DocumentChecker
import app.frame.Failure
import app.frame.FailureResult
import app.frame.FrameRenderer
import app.frame.ImageFailure
import app.frame.ImageSaver
import app.frame.ImageSaver2
import app.frame.ImageSuccess
import app.frame.ScanResult
import app.frame.Success
import app.frame.SuccessResult
import app.framedate.FrameConfig
import app.framedate.FrameDateFormatter
import app.history.HistoryRepository
import app.rename2.MediaItem2
import app.rename2.Settings2
import java.time.Instant

class FrameProcessor(
    val dateExtractor: DateTakenReader,
    val sourceProvider: ValueHolder?,
    val fileRenamer: DocumentChecker,
    val fileMover: ImageSaver,
    val historyRepository: HistoryRepository,
    val frameRenderer: FrameRenderer,
    val frameWriter: ImageSaver2,
    val frameDateFormatter: FrameDateFormatter,
) {

    suspend fun processFrame(
        mediaItem: MediaItem2,
        newNumber: String,
        imageUri: Uri,
        settings: Settings2,
        capturedAt: Instant,
        postfix: String,
    ): ScanResult {

        val frameStyle = settings.frameStyle
        val enabled = settings.enabledCalendars
        // Enabled calendars in the configured order, then any enabled ones missing from that order
        val order = if (enabled.isEmpty())
            // With no calendars enabled, the date falls back to Shamsi alone.
            listOf(CalendarType.Shamsi)
        else {
            val ordered = settings.calendarOrder.filter { it in enabled }
            // For example, with enabled {A, B, C} and calendarOrder [C, X, A], ordered is [C, A]
            // and the result is [C, A, B].
            ordered + enabled.filter { it !in ordered }
        }
        val dates = frameDateFormatter.calendarConverter.toCalendarDates(capturedAt, order)
        // An empty date list gives an empty top text. Otherwise each date's title is joined with a
        // bullet that has two spaces on each side.
        val dateText = if (dates.isEmpty()) ""
        else dates.joinToString("  \u2022  ") { date ->
            frameDateFormatter.toTitle(date, settings.numeralStyle, settings.showCalendarLabel)
        }

        // Render step
        val renderResult = frameRenderer.render(
            uri = mediaItem.uri,
            config = FrameConfig(
                style = frameStyle,
                topText = dateText,
                bottomText = postfix,
                alignment = settings.frameTextPosition,
                textScale = settings.frameTextScale,
            ),
        )
        // An ImageFailure returns its reason at once, so no save is attempted and there is no
        // bitmap to recycle.
        val bitmap: Bitmap = when (renderResult) {
            is ImageFailure -> return Failure(renderResult.reason)
            is ImageSuccess -> renderResult.bitmap
        }

        // Write step
        val saveResult = frameWriter.save(
            outputMode = settings.outputMode,
            sourceUri = mediaItem.uri,
            newNumber = newNumber,
            bitmap = bitmap,
            folderUri = imageUri,
        )
        // Recycled only after save has returned, because the writer needs the pixels. The bitmap
        // must not be touched after this line.
        bitmap.recycle()

        // Success carries the saved item's uri, and Failure passes the writer's reason through.
        return when (saveResult) {
            is SuccessResult -> Success(saveResult.uri)
            is FailureResult -> Failure(saveResult.reason)
        }
    }
}
