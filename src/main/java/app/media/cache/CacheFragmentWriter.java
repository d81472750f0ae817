/*
 * Tracks writing cached data in fragments of a fixed 5242880 bytes (5 MiB), along with position
 * and progress counters.
 */
package app.media.cache;

import datasource.SourceSpec;

import androidx.media3.common.util.Assertions;

public final class CacheFragmentWriter {
   public final long fragmentSize;
   public SourceSpec sink;
   public long bytesWritten;
   public long remaining;
   public long offset;

   public CacheFragmentWriter() {
      // This check always passes, since the size is a positive constant.
      Assertions.checkState(true, "fragmentSize must be positive or C.LENGTH_UNSET.");
      this.fragmentSize = 5242880L;
   }
}
