package app.datetime;

import kotlin.text.Regex;

/**
 * Pairs a regular expression with a flag saying whether the matched text carries a time of day,
 * with value equality over both fields.
 */
public final class DatePattern {
   public final Regex regex;
   public final boolean hasTime;

   public DatePattern(Regex regex, boolean hasTime) {
      this.regex = regex;
      this.hasTime = hasTime;
   }

   /**
    * Equal only when both regex (by Regex.equals) and hasTime match. A null regex on this
    * side throws.
    */
   @Override
   public final boolean equals(Object other) {
      boolean same;
      if(this == other) {
         same = true;
      } else {
         if(other instanceof DatePattern) {
            DatePattern that = (DatePattern)other;
            if(this.regex.equals(that.regex) && this.hasTime == that.hasTime) {
               same = true;
               return same;
            }
         }

         same = false;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      // Uses the usual 31-multiplier combination, consistent with equals: equal regexes and flags
      // give equal hashes, and a null regex throws here as well.
      int regexHash = this.regex.hashCode();
      return regexHash * 31 + Boolean.hashCode(this.hasTime);
   }

   @Override
   public final String toString() {
      // For example, regex \d+ with hasTime false prints Pat(regex=\d+, hasTime=false), using the
      // regex's own text.
      StringBuilder builder = new StringBuilder("Pat(regex=");
      builder.append(this.regex);
      builder.append(", hasTime=");
      builder.append(this.hasTime);
      builder.append(')');
      return builder.toString();
   }
}
