/*
 * Maps the four outcomes of one legacy native video load onto separate actions. Each action is
 * queued on cpuExecutor and tagged with the mediation request id. Errors, no-fill and no-network
 * each get their own failure action, so the outcomes stay distinct. A filled request passes the
 * returned ad to the adapter with its zone. NativeVideoLoadCallback builds the listener from
 * differently named arguments.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.FailRequestAction
import ir.tapsell.mediation.adapter.legacy.internal.NativeVideoAdapter
import ir.tapsell.mediation.adapter.legacy.internal.NoAdAvailableFailureAction
import ir.tapsell.mediation.adapter.legacy.internal.NoConnectionFailureAction
import ir.tapsell.mediation.adapter.legacy.internal.RegisterLoadedAdAction
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener

internal class NativeVideoRequestListener(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val adapter: NativeVideoAdapter,
    private val zoneId: String
) : TapsellNativeVideoAdLoadListener {
    /**
     * The SDK's message is passed on as the failure reason.
     */
    override fun onError(message: String) =
        cpuExecutor(FailRequestAction(listener, requestId, message))

    /**
     * Unlike onError, no message is available here, so only the listener and request id go along.
     */
    override fun onNoAdAvailable() =
        cpuExecutor(NoAdAvailableFailureAction(listener, requestId))

    override fun onNoNetwork() =
        cpuExecutor(NoConnectionFailureAction(listener, requestId))

    /**
     * This is the only outcome that passes the adapter, the zone and the loaded ad, along with the
     * listener and request id.
     */
    override fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd) =
        cpuExecutor(
            RegisterLoadedAdAction(
                adapter,
                requestId,
                zoneId,
                tapsellNativeVideoAd,
                listener
            )
        )
}

/** The form LoadNativeVideoAdAction builds it in: adId is the request id, adKey the zone. */
internal fun NativeVideoLoadCallback(
    listener: AdNetworkRequestListener,
    adId: String,
    adapter: NativeVideoAdapter,
    adKey: String,
) = NativeVideoRequestListener(listener, adId, adapter, adKey)
