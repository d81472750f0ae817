package ir.tapsell.mediation.ad.request

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType

/**
 * Sealed pair mirroring the AdRequest pre-roll forms, adding the mediation request ids; the type
 * is always PRE_ROLL.
 */
sealed class `AdapterRequest$PreRoll`(
    mediationRequestIds: MutableList<String>,
    zoneId: String
) : AdapterRequest(
    mediationRequestIds = mediationRequestIds,
    type = AdType.PRE_ROLL,
    zoneId = zoneId
) {
    class Default(mediationRequestIds: MutableList<String>, zoneId: String) :
        `AdapterRequest$PreRoll`(mediationRequestIds, zoneId)

    /**
     * companionContainer may be null; the other views and videoPath are required.
     */
    class Ima(
        mediationRequestIds: MutableList<String>,
        zoneId: String,
        val container: ViewGroup,
        val companionContainer: ViewGroup?,
        val videoPlayer: FrameLayout,
        val videoPath: String
    ) : `AdapterRequest$PreRoll`(mediationRequestIds, zoneId)
}
