/*
 * Finishes a request once its IMA ads loader is ready. The request listener receives success with
 * an empty list. The loader is then recorded in the adapter under the request id. Finally, a media
 * source factory built from the loader and the player view is pushed into that id's loader
 * subject, which is created if it does not exist yet.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import androidx.media3.ui.PlayerView
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

internal class ImaLoaderReadyTask(
    private val listener: AdNetworkRequestListener,
    private val mediationRequestId: String,
    private val adapter: ImaPreRollAdapter,
    private val imaAdsLoader: ImaAdsLoader,
    private val playerView: PlayerView,
) : () -> Unit {

    override fun invoke() {
        listener.onSuccess(mediationRequestId, emptyList())
        adapter.imaAdsLoaders[mediationRequestId] = imaAdsLoader
        // showAd subscribes to the same per-id subject through fetchOrCreate, so the factory
        // pushed here is what reaches MediaSourceAttachTask.
        adapter.loaderSubjects.fetchOrCreate(mediationRequestId)
            .accept(
                PrerollMediaSourceFactories.create(
                    ads = imaAdsLoader,
                    player = playerView
                )
            )
    }
}
