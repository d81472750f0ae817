/*
 * Registers a loaded native video ad under the first pending id, reports success for that id and
 * queues ReleaseAdAction for it on the CPU executor.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd

internal class RegisterLoadedAdAction2(
    private val adapter: NativeVideoAdapter,
    private val adInfoKeyAd: String,
    private val videoAd: TapsellNativeVideoAd,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {

    override fun invoke() {
        val adInfoKey = adapter.pendingIds.firstOrNull()
        // With no pending id the ad is dropped and the listener is not called.
        if (adInfoKey != null) {
            adapter.adInfos[adInfoKey] = NativeAdInfo(adInfoKeyAd, videoAd)
            listener.onSuccess(adInfoKey, emptyList())
            cpuExecutor(ReleaseAdAction(adapter, adInfoKey))
        }
    }
}
