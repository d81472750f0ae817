/*
 * Chooses, by playback position, which wait action to post on uiExecutor for a video-relative
 * trigger callback; positions with no branch post nothing.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.FirstQuartile
import ir.tapsell.mediation.billboard.ad.draw.timing.Midpoint
import ir.tapsell.mediation.billboard.ad.draw.timing.ThirdQuartile
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerCallback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.core.internal.uiExecutor

internal class VideoPositionAction(
    private val callback: TriggerCallback,
    private val position: TriggerTime.VideoRelative.PlaybackPosition,
    private val ad: VideoBillboardAd
) : () -> Unit {
    override fun invoke() {
        // Complete and Start match by type, the quartiles by equality with their objects; for
        // example, Midpoint posts WaitReadyAction and ThirdQuartile posts WaitCallbackAction1.
        when (position) {
            is TriggerTime.VideoRelative.PlaybackPosition.Complete -> uiExecutor(RegisterEndedAction(ad, callback))
            FirstQuartile -> uiExecutor(WaitPlayingAction(ad, callback))
            Midpoint -> uiExecutor(WaitReadyAction(ad, callback))
            is TriggerTime.VideoRelative.PlaybackPosition.Start -> uiExecutor(WaitStartAction(callback, position, ad))
            ThirdQuartile -> uiExecutor(WaitCallbackAction1(ad, callback))
            else -> Unit
        }
    }
}
