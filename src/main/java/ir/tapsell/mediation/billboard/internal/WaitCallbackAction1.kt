/*
 * Hands the trigger callback to the player's endedLifecycle wait; nothing happens without a player
 * or endedLifecycle.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerCallback

internal class WaitCallbackAction1(
    private val ad: VideoBillboardAd,
    private val callback: TriggerCallback
) : () -> Unit {
    override fun invoke() {
        ad.player?.endedLifecycle?.wait(callback)
    }
}
