package app.rename2

/**
 * The digits that names and frames are written in.
 */
enum class CalendarLanguage {
    English,
    Persian,
}
