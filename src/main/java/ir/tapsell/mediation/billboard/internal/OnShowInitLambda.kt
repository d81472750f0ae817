/*
 * Takes an ad id when showing starts and looks it up in the handler's onboard ads holder. A stored
 * ad goes to handleCallbacks; an unknown id only logs an error.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import ir.tapsell.mediation.core.internal.log.Tlog

internal class OnShowInitLambda(private val handler: AdCallbackHandler) : (String) -> Unit {
    override fun invoke(adId: String) {
        handler.onboardAdsHolder.get(adId)?.let {
            handler.handleCallbacks(it.ad)
        } ?: Tlog.error(LogTags.BILLBOARD, LogTags.AD_EVENTS, "No onboard ad was found on show init.")
    }
}
