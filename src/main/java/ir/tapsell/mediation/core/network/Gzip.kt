package ir.tapsell.mediation.core.network

/**
 * Marks an API method whose request body GzipInterceptor compresses.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Gzip
