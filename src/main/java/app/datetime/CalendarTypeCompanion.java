package app.datetime;

/**
 * The companion object of CalendarType; its callers use none of its members.
 */
public final class CalendarTypeCompanion {
}
