/*
 * Immutable snapshot of four network flags (connected, validated, metered, not roaming) with value
 * semantics. equals, hashCode and toString all cover the same four fields, so two states with
 * matching flags compare equal, hash alike and print alike.
 */
package app.network;

import hashing.HashUtil;

public final class NetworkState {
   public final boolean isConnected;
   public final boolean isValidated;
   public final boolean isMetered;
   public final boolean isNotRoaming;

   public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
      this.isConnected = isConnected;
      this.isValidated = isValidated;
      this.isMetered = isMetered;
      this.isNotRoaming = isNotRoaming;
   }

   @Override
   public final boolean equals(Object other) {
      // Starts true for the identity case, and any differing flag returns false at once, so the
      // order of checks affects only speed.
      boolean same = true;
      if(this != other) {
         if(!(other instanceof NetworkState)) {
            return false;
         }

         NetworkState that = (NetworkState)other;
         if(this.isConnected != that.isConnected) {
            return false;
         }

         if(this.isValidated != that.isValidated) {
            return false;
         }

         if(this.isMetered != that.isMetered) {
            return false;
         }

         if(this.isNotRoaming != that.isNotRoaming) {
            return false;
         }
      }

      return same;
   }

   @Override
   public final int hashCode() {
      int connectedHash = Boolean.hashCode(this.isConnected);
      // The first three flags go through HashUtil.combine with 31, and isNotRoaming's
      // Boolean.hashCode (1231 for true, 1237 for false) is added last, so equal states always
      // hash equally.
      int combined = HashUtil.combine(HashUtil.combine(connectedHash * 31, 31, this.isValidated), 31, this.isMetered);
      return combined + Boolean.hashCode(this.isNotRoaming);
   }

   @Override
   public final String toString() {
      // Yields, for example, NetworkState(isConnected=true, isValidated=true, isMetered=false,
      // isNotRoaming=true).
      StringBuilder builder = new StringBuilder("NetworkState(isConnected=");
      builder.append(this.isConnected);
      builder.append(", isValidated=");
      builder.append(this.isValidated);
      builder.append(", isMetered=");
      builder.append(this.isMetered);
      builder.append(", isNotRoaming=");
      builder.append(this.isNotRoaming);
      builder.append(')');
      return builder.toString();
   }
}
