package ir.tapsell.mediation.proxy

/**
 * The shared proxy router, once built.
 */
internal object ProxyManagerHolder {
    var instance: ProxyRouter? = null
}
