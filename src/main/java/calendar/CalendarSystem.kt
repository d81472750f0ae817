package calendar

/**
 * The calendars under the name the name builder uses; the one enum is CalendarType.
 */
typealias CalendarSystem = app.datetime.CalendarType
