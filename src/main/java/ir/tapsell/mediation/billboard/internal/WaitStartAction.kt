/*
 * Schedules the callback on the ad's ExoPlayer at the start delay of the given playback position,
 * by wrapping it in a PositionTrigger.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerCallback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

internal class WaitStartAction(
  private val callback: TriggerCallback,
  private val position: TriggerTime.VideoRelative.PlaybackPosition,
  private val videoBillboardAd: VideoBillboardAd
) : () -> Unit {

  override fun invoke() {
    // If the ad has no player, nothing is scheduled.
    videoBillboardAd.player?.let {
      // The cast throws ClassCastException unless position is the Start variant, so only Start
      // positions may be passed.
      val time = (position as TriggerTime.VideoRelative.PlaybackPosition.Start).delay
      BillboardPlayer.scheduleTrigger(it.exoPlayer, PositionTrigger(time, callback))
    }
  }

}
