/*
 * Callback that asks the trigger scheduler's stateful scheduler to pause the task registered under
 * id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

internal class PauseTimerAction(
  private val triggerScheduler: TriggerScheduler,
  private val id: String
) : () -> Unit {

  override fun invoke() {
    triggerScheduler.stateFullScheduler.pauseTask(id)
  }

}
