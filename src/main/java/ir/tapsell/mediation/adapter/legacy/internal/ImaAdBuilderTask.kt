/*
 * Builds a Tapsell pre-roll ad for one mediation request and stores it in the adapter's prerollAds
 * map under that request id. It runs as a no-argument function that ImaPreRollAdapter.requestNewAd
 * queues on the UI executor once the VAST tag and player view have been checked. Ad events from
 * the built ad go to the UI executor as HandleAdEventAction, and errors go to the CPU executor as
 * PublishAdErrorAction. Ads-loader results go to a PreRollAdapterRequestNewAdListener, which
 * carries the original request listener, the request id and the player view.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollAdapterRequestNewAdListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.sdk.preroll.TapsellPrerollAd

internal class ImaAdBuilderTask(
    private val adapter: ImaPreRollAdapter,
    private val imaRequest: AdapterRequest.PreRoll.Ima,
    private val playerView: PlayerView,
    private val mediationRequestId: String,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        buildAd()
    }

    private fun buildAd() {
        // The request's video path, the player view and the ad container are all passed to the
        // builder. Assigning to the map replaces any ad already stored under the same mediation
        // request id.
        adapter.prerollAds[mediationRequestId] = TapsellPrerollAd.Builder(adapter.context)
            .setVideoPath(imaRequest.videoPath)
            .setVideoPlayer(playerView)
            .setAdContainer(imaRequest.container)
            .let { builder ->
                imaRequest.companionContainer?.let {
                    // The companion container is optional. When it is null, the elvis operator
                    // returns the builder unchanged so the chain continues.
                    builder.setCompanionContainer(it)
                } ?: builder
            }
            .addEventListener { adEvent ->
                onAdEvent(adapter, mediationRequestId, adEvent)
            }
            .addErrorListener { error ->
                onAdError(adapter, mediationRequestId, error)
            }
            .addAdsLoaderListener(
                PreRollAdapterRequestNewAdListener(
                    listener = listener,
                    mediationRequestId = mediationRequestId,
                    adapter = adapter,
                    playerView = playerView,
                )
            )
            .build()
    }

    private companion object {
        /**
         * The callback does no handling itself. It only wraps the event with the adapter and
         * request id and hands it to an executor.
         */
        fun onAdEvent(
            adapter: ImaPreRollAdapter,
            mediationRequestId: String,
            adEvent: AdEvent,
        ) {
            // Ad events are handled on the UI executor, while errors (below) are published from
            // the CPU executor.
            uiExecutor(
                HandleAdEventAction(
                    adapter = adapter,
                    mediationRequestId = mediationRequestId,
                    adEvent = adEvent
                )
            )
        }

        fun onAdError(
            adapter: ImaPreRollAdapter,
            mediationRequestId: String,
            error: AdErrorEvent,
        ) {
            cpuExecutor(
                PublishAdErrorAction(
                    adapter = adapter,
                    mediationRequestId = mediationRequestId,
                    error = error
                )
            )
        }
    }
}
