package app.rename2

/**
 * How much of the time a name carries; ordinal 0 none, 1 hour and minute, 2 with seconds.
 */
enum class DateTimePart {
    DateOnly,
    WithoutSeconds,
    WithSeconds,
}
