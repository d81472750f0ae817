/*
 * Holds one shared HomeLambdaFactory built with 8 for everything that uses this interface.
 */
package app.media.cache;

import lambdas.HomeLambdaFactory;

public interface CacheDefaults {
   HomeLambdaFactory pool = new HomeLambdaFactory(8);
}
