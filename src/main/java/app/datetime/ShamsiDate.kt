package app.datetime

/**
 * One instant in the Shamsi calendar, wall-clock time included. weekday counts from Saturday as 0
 * to Friday as 6.
 */
data class ShamsiDate(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val second: Int,
    val weekday: Int,
)
