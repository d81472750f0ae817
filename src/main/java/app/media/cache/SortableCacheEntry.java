/*
 * Abstract base for cache entries that can be ordered through Comparable.
 */
package app.media.cache;

public abstract class SortableCacheEntry implements Comparable {
}
