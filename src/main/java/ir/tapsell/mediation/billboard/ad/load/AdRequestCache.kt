package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.billboard.internal.AdIdRegistry

internal class AdRequestCache (
    val bannerAdSizeHolder: AdIdRegistry,
) {
    /**
     * The keys and values are untyped, and mutableMapOf keeps entries in insertion order.
     */
    private val cache: MutableMap<Any, Any> = mutableMapOf()

}
