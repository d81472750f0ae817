package format

import app.core.ValueHolder
import app.datetime.CalendarDate
import naming.NamingSettings

/**
 * Writes one converted date of a name: year, two-digit month and two-digit day joined by
 * [dateFormat], the separator inside a date, e.g. "1403-01-09". With showCalendarLabel the
 * calendar's short label goes in front, joined the same way ("ش-1403-01-09").
 */
class CalendarFormatter(
    private val owner: ValueHolder,
    private val dateFormat: String,
    private val settings: NamingSettings,
) : (CalendarDate) -> CharSequence {
    override fun invoke(date: CalendarDate): CharSequence {
        val text = date.year.toString() + dateFormat + ValueHolder.localizeNumber(date.month) +
            dateFormat + ValueHolder.localizeNumber(date.day)
        return if (settings.showCalendarLabel) date.system.shortLabelFa + dateFormat + text else text
    }
}
