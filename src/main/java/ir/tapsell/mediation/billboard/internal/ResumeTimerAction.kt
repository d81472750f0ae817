package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

internal class ResumeTimerAction(
  private val triggerScheduler: TriggerScheduler,
  private val id: String
) : () -> Unit {
  override fun invoke() {
    // Calls pauseTask for the id, exactly as PauseTimerAction does.
    triggerScheduler.stateFullScheduler.pauseTask(id)
  }

}
