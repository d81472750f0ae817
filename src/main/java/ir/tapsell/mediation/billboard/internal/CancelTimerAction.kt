/*
 * Callback that, when invoked, removes the task registered under id from the trigger scheduler's
 * stateful task scheduler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

internal class CancelTimerAction(
  private val triggerScheduler: TriggerScheduler,
  private val id: String
) : () -> Unit {
  override fun invoke() {
    val taskScheduler = triggerScheduler.stateFullScheduler
    taskScheduler.removeTask(id)
  }

}
