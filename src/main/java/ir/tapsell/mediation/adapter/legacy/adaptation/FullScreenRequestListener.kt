/*
 * Bridges the older Tapsell SDK's request callbacks for one full-screen ad to the mediator. Each
 * callback wraps its arguments, along with the request id and zone kept at construction, in an
 * action that runs on cpuExecutor.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.AdShowHolder
import ir.tapsell.mediation.adapter.legacy.internal.FullScreenAdStoreAction
import ir.tapsell.mediation.adapter.legacy.internal.FullScreenFailureAction
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.TapsellAdRequestListener

/**
 * Answers one full-screen (interstitial or rewarded) request of one mediation request id; both
 * outcomes are handled on cpuExecutor.
 */
internal class FullScreenRequestListener(
    private val manager: AdShowHolder,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val zoneId: String,
) : TapsellAdRequestListener() {
    /**
     * adId may be null, and it goes to the store action unchanged.
     */
    override fun onAdAvailable(adId: String?) {
        cpuExecutor(FullScreenAdStoreAction(adId, manager, listener, requestId, zoneId))
    }

    override fun onError(message: String?) {
        cpuExecutor(FullScreenFailureAction(manager, listener, requestId, message))
    }
}
