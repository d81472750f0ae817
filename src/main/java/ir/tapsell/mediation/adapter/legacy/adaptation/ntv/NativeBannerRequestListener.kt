/*
 * Receives the outcome of one legacy native banner request and turns each callback into an action
 * that it hands to cpuExecutor instead of running it inside the SDK callback. Each action is
 * tagged with the mediation request id.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.NativeAdLoadFailedAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeAdLoadedAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeBannerProvider
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.TapsellAdRequestListener

internal class NativeBannerRequestListener(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val zoneId: String
) : TapsellAdRequestListener() {
    /**
     * adId may be null and is passed on as given; only the loaded action also receives the zone.
     */
    override fun onAdAvailable(adId: String?) {
        cpuExecutor(NativeAdLoadedAction(adId, provider, listener, requestId, zoneId))
    }

    /**
     * The failure action gets the request id and the possibly null message, but no zone.
     */
    override fun onError(message: String?) {
        cpuExecutor(NativeAdLoadFailedAction(provider, listener, requestId, message))
    }
}

internal typealias NativeBannerRequestCallback = NativeBannerRequestListener
