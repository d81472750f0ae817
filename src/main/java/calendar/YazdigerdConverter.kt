/*
 * Maps the Shamsi date to a Yazdigerdi date with the same year boundary. The Shamsi day of year
 * fills twelve 30-day months, the remaining 5 or 6 days form month 13, and the year is shifted by
 * 2359.
 */
package calendar

import app.datetime.CalendarConverter
import app.datetime.CalendarDate
import app.datetime.CalendarType
import app.datetime.ShamsiCalculator
import java.time.Instant
import java.time.ZoneId

class YazdigerdConverter (private val shamsi: ShamsiCalculator): CalendarConverter {
    private val calendar = CalendarType.Yazdigerd

    override fun getType() = CalendarType.Yazdigerd

    override fun fromInstant(instant: Instant, id: ZoneId?): CalendarDate {
        val parts = shamsi.toShamsiDate(instant, id)

        val year = parts.year
        val month = parts.month

        val day = parts.day
        val dayOfYear = day + if (month <= 6) (month - 1) * 31 else (6 * 31 + (month - 6 - 1) * 30)

        val (rm, rd) = if (dayOfYear <= 360) {
            (dayOfYear - 1) / 30 + 1 to (dayOfYear - 1) % 30 + 1
        } else {
            // 29 Esfand is day 365 and becomes month 13 day 5, while 1 Mehr is day 187 and becomes
            // month 7 day 7.
            13 to dayOfYear - 360
        }

        val hour = parts.hour
        val minute = parts.minute
        val second = parts.second
        return CalendarDate(calendar, year + 2359, rm, rd, hour, minute, second)
    }
}
