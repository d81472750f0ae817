/*
 * Toggles mute on the ad's player. A call with no saved volume stores the current level and mutes;
 * the next call puts the saved level back and clears it.
 */
package ir.tapsell.mediation.billboard.internal

internal class VolumeRestoreAction(
  private val videoBillboardAd: VideoBillboardAd
) : (Unit) -> Unit {
  override fun invoke(unit: Unit) {
    val player = videoBillboardAd.player
    // Without a player the call does nothing and no volume is saved.
    if (player != null) {
      player.volume?.let { captured ->
        // restore the captured volume
        player.exoPlayer.volume = captured
        // clear the captured volume
        player.volume = null
      } ?: run {
        // capture & mute
        player.volume = if (player(PlayerCommand.GET_VOLUME)) {
          // If the GET_VOLUME check returns false, 0.5 is saved as the level to restore.
          player.exoPlayer.volume
        } else 0.5F
        player.exoPlayer.volume = 0f
      }

    }
  }

}
