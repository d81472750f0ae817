/*
 * Copies the Shamsi fields that the calculator produces for the instant and zone, year through
 * second, unchanged into a CalendarDate tagged Shamsi.
 */
package calendar

import app.datetime.CalendarConverter
import app.datetime.CalendarDate
import app.datetime.CalendarType
import app.datetime.ShamsiCalculator
import java.time.Instant
import java.time.ZoneId

class ShamsiConverter (private val shamsi: ShamsiCalculator): CalendarConverter {
    private val calendar = CalendarType.Shamsi

    override fun getType() = calendar

    override fun fromInstant(instant: Instant, id: ZoneId?): CalendarDate {
        val parts = shamsi.toShamsiDate(instant, id)

        return CalendarDate(
            calendar,
            parts.year,
            parts.month,
            parts.day,
            parts.hour,
            parts.minute,
            parts.second
        )
    }
}
