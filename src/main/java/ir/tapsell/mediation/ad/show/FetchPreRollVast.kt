/*
 * A (Boolean) -> Unit callback that asks a filled pre-roll ad's adapter for its VAST URL, ignoring
 * the success flag. It looks up the fill info for adId through the manager's handler, then finds
 * the adapter for the fill's network and type. getVastUrl is called only when that adapter is a
 * PreRollAdapter. Its outcome reaches preRollAdListener through a listener that also holds the
 * report manager.
 */
package ir.tapsell.mediation.ad.show

import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter
import ir.tapsell.mediation.adnetwork.adapter.PreRollListenerAdapter as PreRollAdapterListener

internal class FetchPreRollVast(
    private val manager: AdShowManager,
    private val adId: String,
    private val preRollAdListener: PreRollAdListener,
) : (Boolean) -> Unit {
    /**
     * Does nothing when there is no fill info or no matching adapter. The options cast runs only
     * after an adapter is found.
     */
    override fun invoke(success: Boolean) {
        // The fill of a pre-roll ad holds pre-roll options; the adapter takes them as such.
        manager.handler.getFillInfo(adId, preRollAdListener)?.also { fillInfo ->
            manager.handler.getAdapter(fillInfo.network, fillInfo.type)
                ?.let { it as? PreRollAdapter }
                ?.getVastUrl(
                    adProviderId = fillInfo.adId,
                    options = fillInfo.options as AdOptions.PreRoll,
                    listener = PreRollAdapterListener(
                        fillInfo,
                        preRollAdListener,
                        manager.handler.reportManager,
                    ),
                )
        }
    }
}
