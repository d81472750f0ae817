package ir.tapsell.mediation.ad.request

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.core.utils.common.IdGenerator

/**
 * An app's request for an ad of a type in a zone; one subclass per ad type (AdRequest$Banner ...).
 */
sealed class AdRequest(val type: AdType, val zoneId: String) {
    /** The mediation request id the listener is told of. */
    val id: String = IdGenerator.generateId()

    /**
     * The type is always APP_OPEN; only the zone varies.
     */
    class AppOpen(zoneId: String) : AdRequest(
        type = AdType.APP_OPEN,
        zoneId = zoneId
    )

    /**
     * The type is always BANNER, and the size travels with the request.
     */
    class Banner(zoneId: String, val bannerSize: BannerSize) : AdRequest(
        type = AdType.BANNER,
        zoneId = zoneId
    )

    /**
     * The type is always INTERSTITIAL; it carries nothing beyond the zone.
     */
    class Interstitial(zoneId: String) : AdRequest(
        type = AdType.INTERSTITIAL,
        zoneId = zoneId
    )

    /**
     * The type is always NATIVE; it carries nothing beyond the zone.
     */
    class Native(zoneId: String) : AdRequest(
        type = AdType.NATIVE,
        zoneId = zoneId
    )

    /**
     * Sealed, so a pre-roll request is either Default or Ima, always typed PRE_ROLL.
     */
    sealed class PreRoll(zoneId: String) : AdRequest(
        type = AdType.PRE_ROLL,
        zoneId = zoneId
    ) {
        class Default(zoneId: String) : PreRoll(zoneId)

        /**
         * companionContainer is the only optional view.
         */
        class Ima(
            zoneId: String,
            val container: ViewGroup,
            val companionContainer: ViewGroup?,
            val videoPlayer: FrameLayout,
            val videoPath: String
        ) : PreRoll(zoneId)
    }

    /**
     * The type is always REWARDED; it carries nothing beyond the zone.
     */
    class Rewarded(zoneId: String) : AdRequest(
        type = AdType.REWARDED,
        zoneId = zoneId
    )
}
