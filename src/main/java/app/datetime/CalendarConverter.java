/*
 * Turns an instant and zone into a CalendarDate and reports which CalendarType it implements.
 */
package app.datetime;

import java.time.Instant;
import java.time.ZoneId;

public interface CalendarConverter {
   CalendarDate fromInstant(Instant instant, ZoneId zone);

   CalendarType getType();
}
