/*
 * Derives a Tabari date from the Shamsi date by re-basing the Shamsi day of year so the Tabari
 * year starts on day 126. That count is then split into eight 30-day months, a run of extra days
 * reported as month 0, and months 9 to 12. The time of day comes from the local time in the zone.
 */
package calendar

import app.datetime.CalendarConverter
import app.datetime.CalendarDate
import app.datetime.CalendarType
import app.datetime.ShamsiCalculator
import java.time.Instant
import java.time.ZoneId

class TabariConverter (private val shamsi: ShamsiCalculator): CalendarConverter {
    private val calendar = CalendarType.Tabari

    override fun getType() = CalendarType.Tabari

    override fun fromInstant(instant: Instant, id: ZoneId?): CalendarDate {
        val localDate = instant.atZone(id).toLocalDateTime()
        val parts = shamsi.toShamsiDate(instant, id)

        val year = parts.year
        val month = parts.month
        val day = parts.day
        // Shamsi years whose remainder mod 33 is in this set have 30 Esfand, the sixth extra day of
        // the Tabari year that began in them (on 2 Mordad, day 126 of the Shamsi year).
        val ay = setOf(1, 5, 9, 13, 17, 22, 26, 30)
        // Shamsi months 1 to 6 have 31 days and months 7 to 12 have 30 days.
        val dy = if (month < 7) (month - 1) * 31 + day else (7 - 1) * 31 + (month - 7) * 30 + day
        val started = if (dy < 126) year - 1 else year
        val ary = ay.contains(started % 33)
        val ty = started + 133
        // Days before 126 belong to the Tabari year that began in the previous Shamsi year, which
        // had 240 days after day 125, or 241 in a leap year; so in a non-leap year, 1 Farvardin
        // becomes 241.
        val dayOfYear = if (dy < 126) dy + 240 + (if (ary) 1 else 0) else dy - 125

        val (ry, rm, rd) = when {
            dayOfYear < 241 -> {
                val rm = (dayOfYear - 1) / 30 + 1
                val rd = (dayOfYear - 1) % 30 + 1
                Triple(ty, rm, rd)
            }
            dayOfYear <= 240 + if (ary) 6 else 5 -> {
                Triple(ty, 0, (dayOfYear - 240))
            }
            else -> {
                // In a non-leap year, dayOfYear 246 gives month 9 day 1, and 365 gives month 12
                // day 30.
                Triple(
                    ty,
                    (dayOfYear - 240 - (if (ary) 6 else 5) - 1) / 30 + 9,
                    ((dayOfYear - 240 - (if (ary) 6 else 5) - 1) % 30 + 1)
                )
            }
        }
        val hour = localDate.hour
        val minute = localDate.minute
        val second = localDate.second
        return CalendarDate(calendar, ry, rm, rd, hour, minute, second)
    }
}
