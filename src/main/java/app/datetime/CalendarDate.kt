/*
 * Holds one date and time of day as read in a given calendar system.
 */
package app.datetime

data class CalendarDate(
    val system: CalendarType,
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val second: Int
)
