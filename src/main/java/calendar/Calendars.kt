package calendar

/**
 * The calendar registry under the name the name builder uses; the one class is CalendarConverter2.
 */
typealias Calendars = app.datetime.CalendarConverter2
