/*
 * A ConstraintResult that carries an integer reason, with value equality: two instances are equal
 * exactly when their reasons match.
 */
package app.network;

import components.ComponentFactory;

public final class ConstraintsNotMet extends ConstraintResult {
   public final int reason;

   public ConstraintsNotMet(int reason) {
      this.reason = reason;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same;
      if(this == other) {
         same = true;
      } else {
         if(other instanceof ConstraintsNotMet) {
            ConstraintsNotMet that = (ConstraintsNotMet)other;
            if(this.reason == that.reason) {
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
      // Hashes only reason, matching equals.
      return Integer.hashCode(this.reason);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ConstraintsNotMet(reason=");
      // The prefix and reason are finished by ComponentFactory.appendClosing, with ')' as the
      // closing character.
      return ComponentFactory.appendClosing(builder, this.reason, ')');
   }
}
