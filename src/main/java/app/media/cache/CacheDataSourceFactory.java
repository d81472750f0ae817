package app.media.cache;

import datasource.ByteSource;
import datasource.ReadSourceFactory;
import datasource.SourceFactory;

/**
 * Builds cached byte sources that pair an optional upstream source with a cache reader from
 * cacheReadFactory.
 */
public final class CacheDataSourceFactory implements SourceFactory {
   public SourceFactory upstreamFactory;
   public ReadSourceFactory cacheReadFactory;

   public final CachedByteSource createCacheDataSource(ByteSource upstream, int flags, int priority) {
      CacheFragmentWriter writer;
      // Without an upstream there is nothing to fetch, so no fragment writer is created.
      if(upstream == null) {
         writer = null;
      } else {
         writer = new CacheFragmentWriter();
      }

      // cacheReadFactory must be set before any call, or this dereference fails.
      ByteSource cacheReadSource = this.cacheReadFactory.createDataSource();
      return new CachedByteSource(upstream, cacheReadSource, writer, flags, priority);
   }

   @Override
   public final ByteSource createDataSource() {
      SourceFactory factory = this.upstreamFactory;
      ByteSource upstream = null;
      if(factory != null) {
         upstream = factory.createDataSource();
      }

      // On the default path, upstream comes from upstreamFactory when it is set, and flags and
      // priority are both 0.
      return this.createCacheDataSource(upstream, 0, 0);
   }
}
