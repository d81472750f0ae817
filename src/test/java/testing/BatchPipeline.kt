package testing

import android.content.Context
import app.core.ValueHolder
import app.datetime.CalendarConverter2
import app.datetime.DateTakenReader
import app.datetime.FallbackDateSource
import app.datetime.FilenameDateParser
import app.datetime.ShamsiCalculator
import app.export.FrameProcessor
import app.frame.DocumentChecker
import app.frame.FrameRenderer
import app.frame.ImageSaver
import app.frame.ImageSaver2
import app.framedate.FrameDateFormatter
import app.media.ImageMetadataSource
import app.rename.data.RenameRecordRepository
import app.services.InputServiceHolder
import calendar.GregorianConverter
import calendar.HijriTabularConverter
import calendar.KurdishConverter
import calendar.PersianDateConverter
import calendar.ShamsiConverter
import calendar.TabariConverter
import calendar.YazdigerdConverter
import kotlinx.coroutines.CoroutineDispatcher

/** The batch's item processor with its real parts, as the app's Hilt graph joins them. */
fun frameProcessor(context: Context, repository: RenameRecordRepository, io: CoroutineDispatcher): FrameProcessor {
    val shamsi = ShamsiCalculator()
    val calendars = CalendarConverter2(
        ShamsiConverter(shamsi), GregorianConverter(), HijriTabularConverter(), TabariConverter(shamsi),
        KurdishConverter(shamsi), PersianDateConverter(shamsi), YazdigerdConverter(shamsi),
    )
    return FrameProcessor(
        DateTakenReader(ImageMetadataSource(io), InputServiceHolder(context, io), FilenameDateParser(shamsi), FallbackDateSource()),
        ValueHolder(calendars), DocumentChecker(context, io), ImageSaver(context, io), repository,
        FrameRenderer(context, io), ImageSaver2(context, io), FrameDateFormatter(calendars),
    )
}
