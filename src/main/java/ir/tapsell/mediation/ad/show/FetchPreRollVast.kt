package ir.tapsell.mediation.ad.show

import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter
import ir.tapsell.mediation.adnetwork.adapter.PreRollListenerAdapter

internal class FetchPreRollVast(
    private val manager: AdShowManager,
    private val adId: String,
    private val preRollAdListener: PreRollAdListener,
) : (Boolean) -> Unit {
    /**
     * The success flag is ignored. Nothing happens when there is no fill info, no adapter, or the
     * adapter is not a PreRollAdapter.
     */
    override fun invoke(success: Boolean) {
        // A non-PreRoll options value is passed on as null.
        manager.showHandler.takeFillInfo(adId, preRollAdListener)?.also { fillInfo ->
            manager.showHandler.getAdapter(fillInfo.adNetwork, fillInfo.type)
                ?.let { it as? PreRollAdapter }
                ?.getVastUrl(
                    adProviderId = fillInfo.requestId,
                    options = fillInfo.options as? AdOptions.PreRoll,
                    listener = PreRollListenerAdapter(
                        fillInfo,
                        preRollAdListener,
                        manager.showHandler.reportManager,
                    ),
                )
        }
    }
}
