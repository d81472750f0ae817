package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

internal class PauseElementTimerAction(
  private val triggerScheduler: TriggerScheduler,
  private val id: String
) : () -> Unit {
  override fun invoke() {
    // Runs when the tagged element pauses, and pauses the timer just as PauseTimerAction does.
    triggerScheduler.stateFullScheduler.pauseTask(id)
  }

}
