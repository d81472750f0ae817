/*
 * Converts between Gregorian and Shamsi dates by integer day counting. toShamsiDate counts days
 * from a fixed origin to the Gregorian date in the given zone. It splits that count into 33-year
 * cycles and four-year blocks to get the year and the day of year. The month comes from six 31-day
 * months followed by 30-day months. toGregorianDate runs the reverse for a date alone, and the
 * top-level function forwards to it.
 */
package app.datetime

import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId

class ShamsiCalculator {
    /**
     * A null zone makes atZone throw.
     */
    fun toShamsiDate(instant: Instant, zone: ZoneId?): ShamsiDate {
        val dateTime = instant.atZone(zone).toLocalDateTime()
        val gy = dateTime.year
        val gm = dateTime.monthValue
        val gd = dateTime.dayOfMonth
        
        // Counting from the next year includes this year's leap day only once the date is past
        // February.
        val gy2 = if (gm > 2) gy + 1 else gy
        
        // The table holds the days before each month in a common year, indexed by month minus one.
        val daysSinceEpoch = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd + 
            intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)[gm - 1]
        
        // 12053 days is 33 years with 8 leap days, and 1461 is four years with one leap day.
        val cycle = daysSinceEpoch / 12053
        val mod = daysSinceEpoch % 12053
        val year = -1595 + cycle * 33 + (mod / 1461) * 4
        val dayOfYear = mod % 1461
        
        val month: Int
        val day: Int
        // Past day 365 of a four-year block, the whole extra years go onto the year and the rest,
        // shifted by one, is the day within that year.
        if (dayOfYear > 365) {
            val extraDays = (dayOfYear - 1) / 365
            val adjustedDayOfYear = (dayOfYear - 1) % 365
            // Days 0..185 fill six 31-day months, so day 40 gives month 2, day 10. Day 186 starts
            // month 7 at day 1.
            if (adjustedDayOfYear < 186) {
                month = 1 + adjustedDayOfYear / 31
                day = 1 + adjustedDayOfYear % 31
            } else {
                month = 7 + (adjustedDayOfYear - 186) / 30
                day = 1 + (adjustedDayOfYear - 186) % 30
            }
            return ShamsiDate(year + extraDays, month, day, dateTime.hour, dateTime.minute, dateTime.second,
                when (dateTime.dayOfWeek) {
                    // Week days are numbered from 0 for Saturday to 6 for Friday.
                    DayOfWeek.SATURDAY -> 0
                    DayOfWeek.SUNDAY -> 1
                    DayOfWeek.MONDAY -> 2
                    DayOfWeek.TUESDAY -> 3
                    DayOfWeek.WEDNESDAY -> 4
                    DayOfWeek.THURSDAY -> 5
                    DayOfWeek.FRIDAY -> 6
                }
            )
        } else {
            if (dayOfYear < 186) {
                month = 1 + dayOfYear / 31
                day = 1 + dayOfYear % 31
            } else {
                month = 7 + (dayOfYear - 186) / 30
                day = 1 + (dayOfYear - 186) % 30
            }
            return ShamsiDate(year, month, day, dateTime.hour, dateTime.minute, dateTime.second,
                when (dateTime.dayOfWeek) {
                    DayOfWeek.SATURDAY -> 0
                    DayOfWeek.SUNDAY -> 1
                    DayOfWeek.MONDAY -> 2
                    DayOfWeek.TUESDAY -> 3
                    DayOfWeek.WEDNESDAY -> 4
                    DayOfWeek.THURSDAY -> 5
                    DayOfWeek.FRIDAY -> 6
                }
            )
        }
    }

    /**
     * The inverse of toShamsiDate for a date alone: Shamsi year, month and day to the Gregorian
     * ones, e.g. 1403-01-01 gives 2024-03-20.
     */
    fun toGregorianDate(jy: Int, jm: Int, jd: Int): Triple<Int, Int, Int> {
        val y = jy + 1595
        // Counts days from a fixed origin: 8 leap days per whole 33-year cycle, those so far in
        // the current cycle, and the days before the month.
        var days = -355668 + (365 * y) + (y / 33) * 8 + ((y % 33) + 3) / 4 + jd +
            if (jm < 7) (jm - 1) * 31 else (jm - 7) * 30 + 186
        // 146097 days is 400 Gregorian years and 36524 is a century without its leap day. The
        // decrement and increment below handle centuries after the first in each block.
        var gy = 400 * (days / 146097)
        days %= 146097
        if (days > 36524) {
            days--
            gy += 100 * (days / 36524)
            days %= 36524
            if (days >= 365) days++
        }
        gy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            gy += (days - 1) / 365
            days = (days - 1) % 365
        }
        var gd = days + 1
        val leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0
        val monthDays = intArrayOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        var gm = 1
        // Subtracts month lengths, with February chosen by this year's leap rule, until the day
        // fits; gm <= 12 bounds the walk.
        while (gm <= 12 && gd > monthDays[gm - 1]) {
            gd -= monthDays[gm - 1]
            gm++
        }
        return Triple(gy, gm, gd)
    }
}

/**
 * Shamsi year, month and day to Gregorian through [calendar].
 */
fun toGregorianDate(calendar: ShamsiCalculator, year: Int, month: Int, day: Int): Triple<Int, Int, Int> =
    calendar.toGregorianDate(year, month, day)
