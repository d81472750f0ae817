package naming

/**
 * The numerals under the name the name builder uses; the one enum is CalendarLanguage.
 */
typealias Language = app.rename2.CalendarLanguage
