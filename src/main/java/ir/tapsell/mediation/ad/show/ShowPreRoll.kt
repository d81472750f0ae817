package ir.tapsell.mediation.ad.show

import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter2

internal class ShowPreRoll(
    private val manager: AdShowManager,
    private val adId: String,
    private val listener: AdStateListener.PreRoll?
) : (Boolean) -> Unit {
    /**
     * The success flag is unused. Pre-roll shows take no Activity.
     */
    override fun invoke(success: Boolean) {
        // Nothing is shown when fill info is missing or the adapter is not a PreRollAdapter. Other
        // option types are not expected: a pre-roll fill holds pre-roll options.
        manager.handler.getFillInfo(adId, listener)?.also { fillInfo ->
            manager.handler.getAdapter(fillInfo.network, fillInfo.type)
                ?.let { it as? PreRollAdapter }
                ?.showAd(
                    fillInfo.adId,
                    fillInfo.options as AdOptions.PreRoll,
                    PreRollAdapter2(
                        fillInfo,
                        listener,
                        manager.handler.reportManager
                    )
                )
        }
    }


}
