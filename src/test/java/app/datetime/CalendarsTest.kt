/*
 * Checks the calendar converters against known dates. Every instant is built from a local time in
 * Asia/Tehran and read back in that zone. A single ShamsiCalculator is shared by every converter
 * that derives from the Shamsi calendar, and the tests cover Nowruz, the Daylami year boundary,
 * Tabari's extra days and the registry's ordering.
 */
package app.datetime

import calendar.GregorianConverter
import calendar.HijriTabularConverter
import calendar.KurdishConverter
import calendar.PersianDateConverter
import calendar.ShamsiConverter
import calendar.TabariConverter
import calendar.YazdigerdConverter
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// These tests need no application of their own.
@Config(application = android.app.Application::class)
class CalendarsTest {
    /**
     * Expected triples are local dates in Tehran, so both building and reading use this zone no
     * matter what zone the host uses.
     */
    private val tehran = ZoneId.of("Asia/Tehran")
    private val shamsi = ShamsiCalculator()
    /**
     * Holds one converter per calendar. Only registryKeepsTheSelectedOrder reads it, through
     * toCalendarDates.
     */
    private val registry = CalendarConverter2(
        ShamsiConverter(shamsi), GregorianConverter(), HijriTabularConverter(), TabariConverter(shamsi),
        KurdishConverter(shamsi), PersianDateConverter(shamsi), YazdigerdConverter(shamsi),
    )

    /**
     * Parses a zone-less local time, places it in Tehran and converts it to an instant. For
     * example, at("2018-02-22T12:30:15") is 09:00:15 UTC, since Tehran is UTC+3:30 then.
     */
    private fun at(text: String) = LocalDateTime.parse(text).atZone(tehran).toInstant()

    private fun ymd(date: CalendarDate) = Triple(date.year, date.month, date.day)

    @Test
    fun knownDatesInEachCalendar() {
        // Thursday 22 February 2018 = 3 Esfand 1396 = 19 Amir-ma 1590 Daylami.
        val instant = at("2018-02-22T12:30:15")
        // Maps every CalendarType entry to its date for the same instant, so a new entry is
        // covered here once converterFor handles it.
        val dates = CalendarType.getEntries().associateWith { converterFor(it).fromInstant(instant, tehran) }
        assertEquals(Triple(1396, 12, 3), ymd(dates.getValue(CalendarType.Shamsi)))
        assertEquals(Triple(2018, 2, 22), ymd(dates.getValue(CalendarType.Gregorian)))
        assertEquals(Triple(1590, 7, 19), ymd(dates.getValue(CalendarType.Daylami)))
        // Kurdish keeps the Shamsi month and day (12, 3) and its year is 1396 + 1321 = 2717.
        assertEquals(Triple(2717, 12, 3), ymd(dates.getValue(CalendarType.Kurdish)))
        assertEquals(Triple(3755, 12, 9), ymd(dates.getValue(CalendarType.Yazdigerd)))
        // The time of day passes through unchanged, since all calendars share the Tehran local
        // clock.
        assertEquals(listOf(12, 30, 15), dates.getValue(CalendarType.Shamsi).let { listOf(it.hour, it.minute, it.second) })
        // 1 January 2000 = 24 Ramadan 1420 in the tabular Hijri calendar.
        assertEquals(Triple(1420, 9, 24), ymd(HijriTabularConverter().fromInstant(at("2000-01-01T12:00:00"), tehran)))
    }

    @Test
    fun nowruzBothWays() {
        // Nowruz 1403 fell on 20 March 2024. toGregorianDate goes the other way and returns a bare
        // Triple.
        assertEquals(Triple(1403, 1, 1), shamsi.toShamsiDate(at("2024-03-20T12:00:00"), tehran).let { Triple(it.year, it.month, it.day) })
        assertEquals(Triple(2024, 3, 20), toGregorianDate(shamsi, 1403, 1, 1))
        assertEquals(Triple(2018, 2, 22), toGregorianDate(shamsi, 1396, 12, 3))
    }

    @Test
    fun daylamiYearTurnsOnSeventeenthOfMordad() {
        val daylami = PersianDateConverter(shamsi)
        // 1395 holds 30 Esfand, so Daylami 1589 has 366 days and ends on its 30th of month 12.
        assertEquals(Triple(1589, 12, 30), ymd(daylami.fromInstant(at("2017-08-07T12:00:00"), tehran)))
        // One day later, Daylami 1590 begins, which matches the February 2018 date above being in
        // 1590's month 7.
        assertEquals(Triple(1590, 1, 1), ymd(daylami.fromInstant(at("2017-08-08T12:00:00"), tehran)))
    }

    @Test
    fun tabariGivesEachDayItsOwnDate() {
        val tabari = TabariConverter(shamsi)
        fun on(date: java.time.LocalDate) = ymd(tabari.fromInstant(at("${date}T12:00:00"), tehran))
        // Month 0 stands for the block of extra days. Each Nowruz maps to its first day, and 3 and
        // 4 July 2024 check a plain step inside month 12.
        val table = mapOf(
            "2024-03-20" to Triple(1535, 0, 1), "2024-07-03" to Triple(1535, 12, 11), "2024-07-04" to Triple(1535, 12, 12),
            "2025-03-20" to Triple(1536, 0, 1), "2025-03-21" to Triple(1536, 0, 2),
        )
        assertEquals(table, table.mapValues { on(java.time.LocalDate.parse(it.key)) })
        // Each day follows the one before: 30-day months, the extra days (month 0) after month 8.
        fun follows(a: Triple<Int, Int, Int>, b: Triple<Int, Int, Int>) = when {
            b == Triple(a.first, a.second, a.third + 1) -> true
            a.third == 30 && a.second == 12 -> b == Triple(a.first + 1, 1, 1)
            a.third == 30 -> b == Triple(a.first, if (a.second == 8) 0 else a.second + 1, 1)
            else -> a.second == 0 && a.third >= 5 && b == Triple(a.first, 9, 1)
        }
        // 731 days from 1 January 2024 (366 in the leap year 2024 plus 365) run through 31
        // December 2025, crossing two Nowruz and two extra-day blocks.
        val days = generateSequence(java.time.LocalDate.parse("2024-01-01")) { it.plusDays(1) }.take(731).map(::on).toList()
        // Compares with an empty list so that a failure prints every pair that breaks the
        // sequence.
        assertEquals(emptyList<Any>(), days.zipWithNext().filterNot { (a, b) -> follows(a, b) })
    }

    @Test
    fun registryKeepsTheSelectedOrder() {
        // toCalendarDates takes no zone, so the default zone is set to Tehran to match at(). The
        // finally block restores it for later tests in the same process.
        val previous = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(tehran))
        try {
            // Calendars are passed Gregorian first, the reverse of the registry's order, so the
            // result must follow this list and not the registry.
            val dates = toCalendarDates(registry, at("2018-02-22T12:00:00"), listOf(CalendarType.Gregorian, CalendarType.Shamsi))
            assertEquals(listOf(CalendarType.Gregorian, CalendarType.Shamsi), dates.map { it.system })
        } finally {
            java.util.TimeZone.setDefault(previous)
        }
    }

    /**
     * The when has no else branch, so a new CalendarType entry does not compile until it gets a
     * converter here.
     */
    private fun converterFor(type: CalendarType): CalendarConverter = when (type) {
        CalendarType.Shamsi -> ShamsiConverter(shamsi)
        CalendarType.Gregorian -> GregorianConverter()
        CalendarType.HijriTabular -> HijriTabularConverter()
        CalendarType.Tabari -> TabariConverter(shamsi)
        CalendarType.Daylami -> PersianDateConverter(shamsi)
        CalendarType.Kurdish -> KurdishConverter(shamsi)
        CalendarType.Yazdigerd -> YazdigerdConverter(shamsi)
    }
}
