/*
 * Carries one batched ask from the mediator to an adapter's requestNewAd, with the mediation
 * request ids, the ad type and the network's zone. Each subclass fixes its AdType, so an adapter
 * handed another type's subclass can answer with throwInvalidAdapterError. Constructors keep the
 * caller's MutableList itself, not a copy, so ids added or removed through either reference show
 * in both.
 */
package ir.tapsell.mediation.ad.request

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * What the mediator asks one ad network's adapter for: ads of a type in the network's zone, one
 * per mediation request id; one subclass per ad type (AdapterRequest$Banner ...).
 */
sealed class AdapterRequest(
    val mediationRequestIds: MutableList<String>,
    val type: AdType,
    val zoneId: String,
) {
    class AppOpen(mediationRequestIds: MutableList<String>, zoneId: String) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.APP_OPEN,
        zoneId = zoneId
    )

    /**
     * bannerSize is the only field beyond the shared ones; the type is always BANNER.
     */
    class Banner(
        mediationRequestIds: MutableList<String>,
        zoneId: String,
        val bannerSize: BannerSize
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.BANNER,
        zoneId = zoneId
    )

    class Interstitial(
        mediationRequestIds: MutableList<String>,
        zoneId: String
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.INTERSTITIAL,
        zoneId = zoneId
    )

    /**
     * Built without the last two arguments, a native request is not video-only and uses
     * AdOptions.Native(false).
     */
    class Native(
        mediationRequestIds: MutableList<String>,
        zoneId: String,
        val videoOnly: Boolean = false,
        val options: AdOptions.Native = AdOptions.Native(false)
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.NATIVE,
        zoneId = zoneId
    )

    /**
     * Sealed, so a when over pre-roll requests must handle both Default and Ima.
     */
    sealed class PreRoll(
        mediationRequestIds: MutableList<String>,
        zoneId: String
    ) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.PRE_ROLL,
        zoneId = zoneId
    ) {
        class Default(mediationRequestIds: MutableList<String>, zoneId: String) :
            PreRoll(mediationRequestIds, zoneId)

        /**
         * Holds the app's views for playback: container and videoPlayer are required, while
         * companionContainer may be null.
         */
        class Ima(
            mediationRequestIds: MutableList<String>,
            zoneId: String,
            val container: ViewGroup,
            val companionContainer: ViewGroup?,
            val videoPlayer: FrameLayout,
            val videoPath: String
        ) : PreRoll(mediationRequestIds, zoneId)
    }

    class Rewarded(mediationRequestIds: MutableList<String>, zoneId: String) : AdapterRequest(
        mediationRequestIds = mediationRequestIds,
        type = AdType.REWARDED,
        zoneId = zoneId
    )
}
