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
        // Years whose remainder mod 33 is in this set get a sixth extra day after day 240.
        val ay = setOf(1, 5, 9, 13, 17, 22, 26, 30)
        val ary = ay.contains(year % 33)
        val rt = year / 4
        val dy = 365 * (year - 1) + 48453 + (
            if (month < 7)
                (month - 1) * 31 + day
            else
                (7 - 1) * 31 + (month - 7) * 30 + day
            ) + rt
        val rt4 = dy / 1460
        val rty = if (year == 1300) rt4 + 1 else rt4
        val ady = dy - rty + if (ary) 1 else 0
        val addYear = if (ady % 365 == 0) 0 else 1
        // A multiple of 365 is the last day of the previous year, so it becomes day 365 without
        // adding a year.
        val dayOfYear = if (ady % 365 == 0) 365 else ady % 365

        val (ry, rm, rd) = when {
            // Days 1-240 form eight 30-day months, then the extra days as month 0, then 30-day
            // months from 9. In a non-leap year, day 245 is 0/5 and day 246 is 9/1.
            dayOfYear < 241 -> {
                val rm = (dayOfYear - 1) / 30 + 1
                val rd = (dayOfYear - 1) % 30 + 1
                Triple(ady / 365 + addYear, rm, rd)
            }
            dayOfYear <= 240 + if (ary) 6 else 5 -> {
                Triple(ady / 365 + addYear, 0, (dayOfYear - 240))
            }
            else -> {
                Triple(
                    ady / 365 + addYear,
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
