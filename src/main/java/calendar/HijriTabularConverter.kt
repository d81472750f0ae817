/*
 * Converts an instant to a tabular Hijri date. The local date in the given zone becomes a Julian
 * day number, which is then split into 30-year cycles of 10631 days to get the Hijri year, month
 * and day. The time of day is copied from the local time.
 */
package calendar

import app.datetime.CalendarConverter
import app.datetime.CalendarDate
import app.datetime.CalendarType
import java.time.Instant
import java.time.ZoneId

class HijriTabularConverter : CalendarConverter {
    private val calendar = CalendarType.HijriTabular

    override fun getType() = calendar

    override fun fromInstant(instant: Instant, id: ZoneId?): CalendarDate {
        val localDate = instant.atZone(id).toLocalDateTime()

        val hy: Int
        val hm: Int
        val hd: Int
        var year = localDate.year
        val month = localDate.monthValue
        val day = localDate.dayOfMonth
        // Dates from 15 October 1582 on use the Gregorian formula and earlier ones the Julian
        // formula. Integer division truncates, so (month - 14) / 12 is -1 for January and February
        // and 0 otherwise; for example, 2000-01-01 gives 2451545.
        val julianDay = if (year > 1582 || year == 1582 && (month > 10 || month == 10 && day > 14)) {
            (year + 4800 + (month - 14) / 12) * 1461 / 4 +
                (month - 2 - 12 * ((month - 14) / 12)) * 367 / 12 - (year + 4900 + (month - 14) / 12) / 100 * 3 / 4 +
                day - 32075
        } else {
            367 * year - 7 * (year + 5001 + (month - 9) / 7) / 4 +
                275 * month / 9 + day + 1729777
        }
        // Julian day number to tabular Hijri year, month and day
        val l1 = julianDay - 1948440 + 10632
        val n = (l1 - 1) / 10631
        var l2 = l1 - 10631 * n + 354
        val yearInCycle = (10985 - l2) / 5316 * (50 * l2 / 17719) + l2 / 5670 * (43 * l2 / 15238)
        l2 = l2 - (30 - yearInCycle) / 15 * (17719 * yearInCycle / 50) - yearInCycle / 16 * (15238 * yearInCycle / 43) + 29
        val j = 24 * l2 / 709
        val day1 = l2 - (709 * j) / 24
        // Tracing 2451545 gives n = 48, yearInCycle = 10, j = 9 and day1 = 24, so the result is
        // 24/9/1420.
        hy = 30 * n + yearInCycle - 30
        hm = j
        hd = day1
        year = hy
        val hour = localDate.hour
        val minute = localDate.minute
        val second = localDate.second
        return CalendarDate(calendar, year, hm, hd, hour, minute, second)
    }
}
