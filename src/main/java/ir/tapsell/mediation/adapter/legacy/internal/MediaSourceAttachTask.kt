/*
 * Attaches an ads-enabled media source to the shared player once a media source factory arrives
 * for a request. invoke only calls attach. attach posts the work to the player view's message
 * queue, so it runs on that view's thread; when no view is set, nothing is posted. The posted step
 * builds a media item from the content URI and the VAST URL, sets it on the ExoPlayer, and then
 * binds the request's stored ads loader to that player.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollException

internal class MediaSourceAttachTask(
    private val adapter: ImaPreRollAdapter,
    private val mediationRequestId: String,
    private val vastUrl: String,
) : (MediaSource.Factory) -> Unit {

    override fun invoke(mediaSourceFactory: MediaSource.Factory) = attach(
        mediaSourceFactory = mediaSourceFactory
    )

    fun attach(mediaSourceFactory: MediaSource.Factory) {
        // A null player view makes this call a silent no-op.
        adapter.playerView?.post {
            attachMediaSource(
                adapter = adapter,
                mediationRequestId = mediationRequestId,
                mediaSourceFactory = mediaSourceFactory,
                vastUrl = vastUrl,
            )
        }
    }

    private companion object {
        fun attachMediaSource(
            adapter: ImaPreRollAdapter,
            mediationRequestId: String,
            mediaSourceFactory: MediaSource.Factory,
            vastUrl: String,
        ) {
            // This throws ExoPlayerCastError from inside the posted runnable, on the view's
            // thread, when the player is missing or is not an ExoPlayer.
            val exoPlayer = adapter.playerView?.player as? ExoPlayer
                ?: throw PreRollException.ExoPlayerCastError(mediationRequestId)

            val mainUrl = adapter.videoPaths[mediationRequestId]

            // Falls back to the request's video path when the player has no current item.
            val uri: Uri = exoPlayer.currentMediaItem?.localConfiguration?.uri ?: Uri.parse(
                mainUrl.orEmpty()
            )

            // The same content URI is kept and the VAST URL is added as the ad tag, so the ad
            // plays in front of that content.
            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(vastUrl)).build())
                .build()

            // This replaces whatever media source the player held before.
            exoPlayer.setMediaSource(
                /* mediaSource = */ mediaSourceFactory.createMediaSource(mediaItem)
            )

            // The loader is bound only after the media source has been set. When no loader is
            // stored for the id, AdLoaderNotFound is thrown, but the new media source stays on the
            // player.
            adapter.imaAdsLoaders[mediationRequestId]?.setPlayer(exoPlayer)
                ?: throw PreRollException.AdLoaderNotFound(mediationRequestId)
        }
    }
}
