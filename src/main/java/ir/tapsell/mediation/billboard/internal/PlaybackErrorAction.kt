package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException

internal class PlaybackErrorAction(
  private val videoBillboardAd: VideoBillboardAd
) : (PlaybackException) -> Unit {
  override fun invoke(exception: PlaybackException) {
    videoBillboardAd.onPlaybackError(exception)
  }

}
