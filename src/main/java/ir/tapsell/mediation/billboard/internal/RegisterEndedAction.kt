/*
 * Adds the trigger callback to the player's completion listeners, and does nothing while the ad
 * has no player.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerCallback

internal class RegisterEndedAction(
  private val videoBillboardAd: VideoBillboardAd,
  private val action: TriggerCallback
) : () -> Unit {
  override fun invoke() {
    videoBillboardAd.player?.listeners?.completion?.add(action)
  }
}
