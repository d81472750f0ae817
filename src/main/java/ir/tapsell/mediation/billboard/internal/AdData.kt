/*
 * Holds one ad's id, type, pages, reward pages and callbacks; the secondary constructor and the
 * adId and callbackData getters expose these same values under a second set of names.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback

import ir.tapsell.mediation.ad.AdType

internal class AdData(
    val id: String,
    val type: AdType,
    val pages: List<BillboardAdPage>,
    val rewardPages: List<String>,
    val callbacks: List<Callback>
) {
    /** The native show path rebuilds an ad under these names. */
    constructor(
        adId: String,
        pages: List<BillboardAdPage>,
        rewardPages: List<String>,
        adType: AdType,
        callbackData: List<Callback>
    ) : this(adId, adType, pages, rewardPages, callbackData)

    /**
     * Reads the id field itself, so adId and id always agree.
     */
    val adId: String get() = id
    val callbackData: List<Callback> get() = callbacks
}
