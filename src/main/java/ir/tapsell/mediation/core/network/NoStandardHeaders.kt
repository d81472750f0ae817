package ir.tapsell.mediation.core.network

/**
 * Marks a request that goes to an outside host (an ad's callback URL, an image), so the SDK's own
 * headers are not added to it: on an API method, or as the request's tag.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoStandardHeaders
