package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Forwards show-init only for a known onboard ad; an unknown id is only logged.
 */
internal class OnShowInitLambda(private val handler: CallbackHandler) : (String) -> Unit {
    override fun invoke(adId: String) {
        handler.onboardAdsHolder.get(adId)?.let {
            handler.onShowInit(it.ad.id)
        } ?: Tlog.error(LogTags.billboard, LogTags.adEvent, "No onboard ad was found on show init.")
    }
}
