package app.framedate

import app.datetime.CalendarConverter2
import app.datetime.CalendarDate
import app.rename2.CalendarLanguage
import java.util.Locale

/**
 * Writes the dates printed on a frame. The calendar registry turns the capture instant into one
 * date per chosen calendar; toTitle writes one of them.
 */
class FrameDateFormatter(
    val calendarConverter: CalendarConverter2
) {

    /**
     * Year/month/day with two-digit month and day, e.g. "1403/01/09". With showLabel the
     * calendar's name follows the date. Persian numerals turn every ASCII digit into its Persian
     * form.
     */
    fun toTitle(date: CalendarDate, numeralStyle: CalendarLanguage, showLabel: Boolean): String {
        val text = String.format(Locale.ROOT, "%d/%02d/%02d", date.year, date.month, date.day)
        val titled = if (showLabel) "$text ${date.system.displayNameFa}" else text
        return if (numeralStyle == CalendarLanguage.Persian) {
            titled.map { if (it in '0'..'9') '\u06f0' + (it - '0') else it }.joinToString("")
        } else {
            titled
        }
    }
}
