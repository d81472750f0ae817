package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.ad.AdType
import l4.o_2
import l4.s_2

/**
 * Subclasses differ only in the element type of waterfall and a fixed adType. waterfallId is
 * passed up through the constructor.
 */
internal sealed class WaterfallResponse(
    @o_2(name = "waterfallId")
    val waterfallId: String,
) {
    abstract val adType: AdType
    abstract val waterfall: List<RawAdNetworkAdConfig>

    @s_2(generateAdapter = true)
    class Banner(
        waterfallId: String,
        @o_2(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.Banner>,
    ) : WaterfallResponse(waterfallId) {
        // adType is set in the class body. The subclass adapters neither read nor write it.
        override val adType: AdType = AdType.BANNER
    }

    @s_2(generateAdapter = true)
    class Interstitial(
        waterfallId: String,
        @o_2(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.Interstitial>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.INTERSTITIAL
    }

    @s_2(generateAdapter = true)
    class Rewarded(
        waterfallId: String,
        @o_2(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.Rewarded>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.REWARDED
    }

    @s_2(generateAdapter = true)
    class Native(
        waterfallId: String,
        @o_2(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.Native>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.NATIVE
    }

    @s_2(generateAdapter = true)
    class PreRoll(
        waterfallId: String,
        @o_2(name = "waterfall")
        override val waterfall: List<RawAdNetworkAdConfig.PreRoll>,
    ) : WaterfallResponse(waterfallId) {
        override val adType: AdType = AdType.PRE_ROLL
    }
}
