/*
 * Names the ad kind and the zone being requested; every subtype carries only zoneId except Banner,
 * and each is marked for its own Moshi JSON adapter.
 */
package ir.tapsell.mediation.billboard.ad.load

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.request.BannerSize

sealed class AdRequest(val zoneId: String) {

    @JsonClass(generateAdapter = true)
    class Native(zoneId: String) : AdRequest(zoneId)

    @JsonClass(generateAdapter = true)
    class Rewarded(zoneId: String) : AdRequest(zoneId)

    @JsonClass(generateAdapter = true)
    class Interstitial(zoneId: String) : AdRequest(zoneId)

    /**
     * Banner is the only subtype with a second field, so its adapter must read two keys.
     */
    @JsonClass(generateAdapter = true)
    class Banner(zoneId: String, val bannerSize: BannerSize) : AdRequest(zoneId)

    @JsonClass(generateAdapter = true)
    class PreRoll(zoneId: String) : AdRequest(zoneId)
}
