/*
 * Logs an error tagged for showing, with the ad id attached, when no onboard ad matches that id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class LogMissingOnboardAdAction(
    private val adId: String
) : () -> Unit {
    override fun invoke() {
        Tlog.error(
            LogTags.BILLBOARD, LogTag.T_SHOW,
            "No onboard ad was found with the provided id.", "adId" to adId
        )
    }
}
