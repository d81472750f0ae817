/*
 * Holds the file-name date patterns, tried in list order, and the year ranges that decide between
 * Gregorian and Shamsi reading.
 */
package app.datetime

class FilenameDateParser(val calendar: ShamsiCalculator) {
    /**
     * The pattern with a time comes first, so a name carrying a time is not read as a date alone.
     */
    val patterns = listOf(
        DatePattern(
            Regex("(\\d{4})[_-]?(\\d{2})[_-]?(\\d{2})[_-](\\d{2})[_-]?(\\d{2})[_-]?(\\d{2})"),
            true
        ),
        DatePattern(
            Regex("(\\d{4})[_-](\\d{2})[_-](\\d{2})"),
            false
        )
    )
    companion object {
        val modernYearRange = 1970..2100
        val ancientYearRange = 1300..1500
    }
}
