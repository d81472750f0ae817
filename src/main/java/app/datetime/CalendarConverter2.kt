/*
 * Converts one instant into dates in several calendar systems at once. The constructor puts seven
 * converters in a map keyed by each converter's type. toCalendarDates looks up each requested type
 * in that map, in the caller's order, and reads the instant in the device's default time zone. The
 * companion function and the top-level function only forward to toCalendarDates.
 */
package app.datetime

import calendar.GregorianConverter
import calendar.HijriTabularConverter
import calendar.KurdishConverter
import calendar.PersianDateConverter
import calendar.ShamsiConverter
import calendar.TabariConverter
import calendar.YazdigerdConverter
import java.time.Instant
import java.time.ZoneId

class CalendarConverter2(
    shamsi: ShamsiConverter,
    gregorian: GregorianConverter,
    hijri: HijriTabularConverter,
    tabari: TabariConverter,
    kurdish: KurdishConverter,
    daylami: PersianDateConverter,
    yazdigerd: YazdigerdConverter
) {
    /**
     * If two converters report the same type, associateBy keeps the later one in this list.
     */
    private val calendarsByKey = listOf(shamsi, gregorian, hijri, tabari, kurdish, daylami, yazdigerd)
        .associateBy { it.type }

    fun toCalendarDates(instant: Instant, selected: List<CalendarType>): List<CalendarDate> {
        val zone = ZoneId.systemDefault()
        // A type with no converter in the map gives no entry, so the result can be shorter than
        // selected. A type repeated in selected gives a repeated date.
        return selected.mapNotNull { id ->
            calendarsByKey[id]?.fromInstant(instant, zone)
        }
    }

    companion object {
        /**
         * The same as [toCalendarDates] on [calendars], for callers that name the registry as
         * calendar.Calendars.
         */
        @JvmStatic
        fun convertAll(calendars: CalendarConverter2, instant: Instant, selected: List<CalendarType>): List<CalendarDate> =
            calendars.toCalendarDates(instant, selected)
    }
}

/**
 * The dates of [instant] in the [selected] calendars, through [converter].
 */
fun toCalendarDates(converter: CalendarConverter2, instant: Instant, selected: List<CalendarType>): List<CalendarDate> =
    converter.toCalendarDates(instant, selected)
