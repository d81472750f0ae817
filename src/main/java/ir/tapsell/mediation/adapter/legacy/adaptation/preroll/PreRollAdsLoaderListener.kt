/*
 * Waits for the legacy SDK to create its IMA ads loader for a pre-roll request, then queues
 * ImaLoaderReadyTask on uiExecutor. The task gets the loader, the player view, the adapter, the
 * listener and the mediation request id. PreRollAdapterRequestNewAdListener is a factory function
 * that takes the same parameters in the same order.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.preroll

import androidx.media3.ui.PlayerView
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.internal.ImaLoaderReadyTask
import ir.tapsell.mediation.adapter.legacy.internal.ImaPreRollAdapter
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.sdk.preroll.TapsellPrerollAdsLoaderListener
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

internal class PreRollAdsLoaderListener(
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String,
    private val adapter: ImaPreRollAdapter,
    private val videoPlayer: PlayerView
) : TapsellPrerollAdsLoaderListener {
    override fun onAdsLoaderCreated(adsLoader: ImaAdsLoader) {
        // Unlike the native listeners, this uses uiExecutor, and the task receives the PlayerView,
        // an Android view.
        uiExecutor(
            ImaLoaderReadyTask(
                listener,
                mediationRequestId,
                adapter,
                adsLoader,
                videoPlayer
            )
        )
    }
}

internal fun PreRollAdapterRequestNewAdListener(
    listener: AdNetworkRequestListener,
    mediationRequestId: String,
    adapter: ImaPreRollAdapter,
    playerView: PlayerView,
) = PreRollAdsLoaderListener(listener, mediationRequestId, adapter, playerView)
