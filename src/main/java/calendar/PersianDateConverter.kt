package calendar

import app.datetime.CalendarConverter
import app.datetime.CalendarDate
import app.datetime.CalendarType
import app.datetime.ShamsiCalculator
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * The Daylami (Gilaki) calendar. Its year begins on 17 Mordad of the Shamsi year and is counted
 * 194 ahead of it, so 17 Mordad 1396 is 1/1/1590 and 3 Esfand 1396 is 19/7/1590. Eight 30-day
 * months come first, then the extra days as month 0 (five, six when the year holds Esfand 30),
 * then the 30-day months 9 to 12, as in the Tabari calendar.
 */
class PersianDateConverter (private val shamsi: ShamsiCalculator): CalendarConverter {
    private val calendar = CalendarType.Daylami

    override fun getType() = CalendarType.Daylami

    override fun fromInstant(instant: Instant, id: ZoneId?): CalendarDate {
        val parts = shamsi.toShamsiDate(instant, id)
        val localDate = instant.atZone(id).toLocalDate()

        val year = parts.year
        val shamsiDayOfYear = daysUpTo(parts.month, parts.day)

        // The Daylami year started in this Shamsi year, or before its Farvardin in the last one.
        // The Shamsi year it started in holds its Esfand, so both years have the same length.
        val firstOfFarvardin = localDate.minusDays(shamsiDayOfYear - 1L)
        val startYear: Int
        val dayOfYear: Int
        val yearLength: Int
        if (shamsiDayOfYear >= NEW_YEAR_DAY) {
            startYear = year
            dayOfYear = shamsiDayOfYear - NEW_YEAR_DAY + 1
            // 365 days after 1 Farvardin is the next 1 Farvardin, or 30 Esfand in a 366-day year.
            val later = shamsiDateOf(firstOfFarvardin.plusDays(365), id)
            yearLength = if (later.month == 1) 365 else 366
        } else {
            startYear = year - 1
            // The day before 1 Farvardin is the last year's last day, 365 or 366.
            val last = shamsiDateOf(firstOfFarvardin.minusDays(1), id)
            yearLength = daysUpTo(last.month, last.day)
            dayOfYear = shamsiDayOfYear + yearLength - NEW_YEAR_DAY + 1
        }
        val extraDays = yearLength - 360

        val (rm, rd) = when {
            dayOfYear <= 240 -> (dayOfYear - 1) / 30 + 1 to (dayOfYear - 1) % 30 + 1
            dayOfYear <= 240 + extraDays -> 0 to dayOfYear - 240
            else -> (dayOfYear - 240 - extraDays - 1) / 30 + 9 to (dayOfYear - 240 - extraDays - 1) % 30 + 1
        }

        val hour = parts.hour
        val minute = parts.minute
        val second = parts.second
        return CalendarDate(calendar, startYear + 194, rm, rd, hour, minute, second)
    }

    // Shamsi months 1-6 have 31 days and the rest 30.
    private fun daysUpTo(month: Int, day: Int) =
        day + if (month <= 6) (month - 1) * 31 else 6 * 31 + (month - 7) * 30

    private fun shamsiDateOf(date: LocalDate, id: ZoneId?) =
        shamsi.toShamsiDate(date.atTime(LocalTime.NOON).atZone(id).toInstant(), id)

    private companion object {
        // 17 Mordad: four 31-day months and 17 days.
        const val NEW_YEAR_DAY = 4 * 31 + 17
    }
}
