/*
 * Does the same bridging as NativeBannerRequestListener, except that the actions it queues on
 * cpuExecutor carry no mediation request id. They carry only the provider, the listener, and the
 * zone with the ad id or the message.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.NativeAdsLoadFailedAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeAdsLoadedAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeBannerProvider
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.TapsellAdRequestListener

internal class NativeBannerRequestsListener(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val zoneId: String
) : TapsellAdRequestListener() {
    /**
     * Argument order differs from NativeAdLoadedAction: here the ad id comes after the listener.
     */
    override fun onAdAvailable(adId: String?) {
        cpuExecutor(NativeAdsLoadedAction(provider, listener, adId, zoneId))
    }

    /**
     * message may be null and is forwarded unchanged.
     */
    override fun onError(message: String?) {
        cpuExecutor(NativeAdsLoadFailedAction(provider, listener, message))
    }
}

internal typealias NativeBannerRequestsCallback = NativeBannerRequestsListener
