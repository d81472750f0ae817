/*
 * Registers the callback with the player's paused lifecycle, and is skipped when the ad has no
 * player.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerCallback

internal class WaitReadyAction(
  private val videoBillboardAd: VideoBillboardAd,
  private val callback: TriggerCallback
) : () -> Unit {
  override fun invoke() {
    videoBillboardAd.player?.apply {
      pausedLifecycle.wait(callback)
    }
  }
}
