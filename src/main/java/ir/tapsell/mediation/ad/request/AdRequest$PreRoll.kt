package ir.tapsell.mediation.ad.request

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType

/**
 * Sealed, so a pre-roll request is either Default or Ima, always typed PRE_ROLL.
 */
sealed class `AdRequest$PreRoll`(zoneId: String) : AdRequest(
    type = AdType.PRE_ROLL,
    zoneId = zoneId
) {
    class Default(zoneId: String) : `AdRequest$PreRoll`(zoneId)

    /**
     * companionContainer is the only optional view.
     */
    class Ima(
        zoneId: String,
        val container: ViewGroup,
        val companionContainer: ViewGroup?,
        val videoPlayer: FrameLayout,
        val videoPath: String
    ) : `AdRequest$PreRoll`(zoneId)
}
