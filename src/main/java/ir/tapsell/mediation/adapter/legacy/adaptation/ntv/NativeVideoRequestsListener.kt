/*
 * Handles the load outcomes of a legacy native video request that is not tied to a mediation
 * request id. Each callback queues an action on cpuExecutor that carries the adapter and the
 * listener, and a filled ad also carries the zone. Unlike NativeVideoRequestListener, none of
 * these actions takes a request id.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.FailNoConnectionAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoAdapter
import ir.tapsell.mediation.adapter.legacy.internal.RegisterLoadedAdAction2
import ir.tapsell.mediation.adapter.legacy.internal.ReportNoAdAction
import ir.tapsell.mediation.adapter.legacy.internal.RequestAdAction
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener

internal class NativeVideoRequestsListener(
    private val adapter: NativeVideoAdapter,
    private val zoneId: String,
    private val listener: AdNetworkRequestListener
) : TapsellNativeVideoAdLoadListener {
    /**
     * The SDK's error message goes to RequestAdAction together with the adapter and the listener.
     */
    override fun onError(message: String) =
        cpuExecutor(RequestAdAction(adapter, message, listener))

    override fun onNoAdAvailable() {
        cpuExecutor(ReportNoAdAction(adapter, listener))
    }

    override fun onNoNetwork() {
        cpuExecutor(FailNoConnectionAction(adapter, listener))
    }

    /**
     * The zone is passed only on a fill, together with the ad the SDK returned.
     */
    override fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd) {
        cpuExecutor(RegisterLoadedAdAction2(adapter, zoneId, tapsellNativeVideoAd, listener))
    }
}

internal typealias RequestNewAdsCallback = NativeVideoRequestsListener
