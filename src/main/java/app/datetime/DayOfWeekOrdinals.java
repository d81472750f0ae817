/*
 * Builds a lookup table from each DayOfWeek ordinal to a position in a Saturday-first week,
 * numbered 1 to 7.
 */
package app.datetime;

import java.time.DayOfWeek;

public abstract class DayOfWeekOrdinals {
   public static final int[] $SwitchMap$java$time$DayOfWeek;

   static {
      // The table is indexed by ordinal, where MONDAY is 0, so SATURDAY (ordinal 5) maps to 1,
      // MONDAY to 3 and FRIDAY (ordinal 4) to 7. Each store is guarded, so a missing constant
      // leaves its slot at 0 instead of failing class initialization.
      int[] ordinals = new int[DayOfWeek.values().length];
      try {
         ordinals[DayOfWeek.SATURDAY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[DayOfWeek.SUNDAY.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[DayOfWeek.MONDAY.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[DayOfWeek.TUESDAY.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[DayOfWeek.WEDNESDAY.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[DayOfWeek.THURSDAY.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[DayOfWeek.FRIDAY.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$java$time$DayOfWeek = ordinals;
   }
}
