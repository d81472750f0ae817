/*
 * Player error callback that reports a show failure on the video ad, with the playback exception
 * kept as the cause of the TapsellException.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException
import ir.tapsell.mediation.core.internal.TapsellException

internal class PlaybackErrorAction(
  private val videoBillboardAd: VideoBillboardAd
) : (PlaybackException) -> Unit {
  override fun invoke(exception: PlaybackException) {
    videoBillboardAd.onShowFailure(TapsellException("Video could not be played.", exception))
  }

}
