/*
 * Records a request's source spec and passes it to the cache's key factory during construction.
 * The released flag is volatile, so other threads see it once set.
 */
package app.media.cache;

import datasource.SourceSpec;

import lambdas.HomeLambdaFactory;

public final class PendingCacheRequest {
   public volatile boolean released;
   public final SourceSpec source;

   public PendingCacheRequest(final CachedByteSource cache, SourceSpec spec, byte[] buffer, final RequestCallback callback) {
      this.source = spec;
      ((HomeLambdaFactory)cache.keyFactory).apply(spec);
   }
}
