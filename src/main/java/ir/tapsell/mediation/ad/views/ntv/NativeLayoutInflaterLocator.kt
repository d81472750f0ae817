package ir.tapsell.mediation.ad.views.ntv

/**
 * Holds the one ContextHolder that native ad templates are inflated with; AdShowHandlerProvider
 * sets it on first build.
 */
internal object NativeLayoutInflaterLocator {
    var instance: ContextHolder? = null
}
