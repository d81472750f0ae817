/*
 * Builds a Kurdish date from the Shamsi date the calculator gives for the instant and zone. Month,
 * day and time are kept, and only the year is shifted.
 */
package calendar

import app.datetime.CalendarConverter
import app.datetime.CalendarDate
import app.datetime.CalendarType
import app.datetime.ShamsiCalculator
import java.time.Instant
import java.time.ZoneId

class KurdishConverter (private val shamsi: ShamsiCalculator): CalendarConverter {
    private val calendar = CalendarType.Kurdish

    override fun getType() = calendar

    override fun fromInstant(instant: Instant, id: ZoneId?): CalendarDate {
        val parts = shamsi.toShamsiDate(instant, id)

        val year = parts.year
        val month = parts.month

        val day = parts.day

        val hour = parts.hour
        val minute = parts.minute
        val second = parts.second
        // The Kurdish year is the Shamsi year plus 1321, so 1403 becomes 2724.
        return CalendarDate(calendar, year + 1321, month, day, hour, minute, second)
    }
}
