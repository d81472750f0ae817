/*
 * Exposes the cached spans as an ordered, navigable set.
 */
package app.media.cache;

import java.util.NavigableSet;

public interface CacheSpanProvider {
   NavigableSet getSpans();
}
