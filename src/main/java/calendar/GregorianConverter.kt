/*
 * Maps an instant to Gregorian fields by taking its local date-time in the given zone and copying
 * year, month, day, hour, minute and second unchanged into a CalendarDate tagged Gregorian.
 */
package calendar

import app.datetime.CalendarConverter
import app.datetime.CalendarDate
import app.datetime.CalendarType
import java.time.Instant
import java.time.ZoneId

class GregorianConverter : CalendarConverter {
    private val calendar = CalendarType.Gregorian

    override fun getType() = calendar

    override fun fromInstant(instant: Instant, id: ZoneId?): CalendarDate {
        val localDate = instant.atZone(id).toLocalDateTime()
        val year = localDate.year
        val month = localDate.monthValue
        val day = localDate.dayOfMonth

        val hour = localDate.hour
        val minute = localDate.minute
        val second = localDate.second
        return CalendarDate(calendar, year, month, day, hour, minute, second)
    }
}
