/*
 * Wraps a cache failure's cause in an IOException for I/O-style callers.
 */
package app.media.cache;

import java.io.IOException;

public final class CacheIOException extends IOException {
   public CacheIOException(Throwable cause) {
      super(cause);
   }
}
