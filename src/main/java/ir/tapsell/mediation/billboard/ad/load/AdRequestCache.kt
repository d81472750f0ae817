package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.billboard.internal.AdData
import ir.tapsell.mediation.billboard.internal.AdIdRegistry

internal class AdRequestCache (
    val bannerAdSizeHolder: AdIdRegistry,
) {
    /**
     * Loaded ads by ad id, in insertion order; showing an ad takes it out.
     */
    val ads: MutableMap<String, AdData> = mutableMapOf()

    /** The native show path's name for [ads]. */
    val cache: MutableMap<String, AdData> get() = ads

}
