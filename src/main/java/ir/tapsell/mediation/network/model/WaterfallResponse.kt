/*
 * Models a waterfall response as a sealed hierarchy with one subclass per ad format. Each subclass
 * passes waterfallId to the base, narrows waterfall to its own RawAdNetworkAdConfig subtype and
 * fixes adType to a constant. Code that holds the base type can therefore branch on type without
 * casting the list.
 */
package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.ad.AdType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
internal sealed class WaterfallResponse(
    @Json(name = "waterfallId")
    val waterfallId: String,
) {
    /**
     * adType is not a constructor parameter; the Banner and Interstitial adapters neither read nor
     * write it, so its value comes only from the subclass.
     */
    abstract val adType: AdType
    abstract val waterfall: List<RawAdNetworkAdConfig>

    val id: String get() = waterfallId
    val type: AdType get() = adType

    @JsonClass(generateAdapter = true)
    class Banner(
        waterfallId: String,
        @Json(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.Banner>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.BANNER
    }

    @JsonClass(generateAdapter = true)
    class Interstitial(
        waterfallId: String,
        @Json(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.Interstitial>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.INTERSTITIAL
    }

    @JsonClass(generateAdapter = true)
    class Rewarded(
        waterfallId: String,
        @Json(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.Rewarded>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.REWARDED
    }

    @JsonClass(generateAdapter = true)
    class Native(
        waterfallId: String,
        @Json(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.Native>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.NATIVE
    }

    @JsonClass(generateAdapter = true)
    class PreRoll(
        waterfallId: String,
        @Json(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.PreRoll>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.PRE_ROLL
    }
}
