/*
 * Callback that, when invoked, removes the stateful scheduler's task stored under id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

internal class RemoveTimerAction(
  private val triggerScheduler: TriggerScheduler,
  private val id: String
) : () -> Unit {

  override fun invoke() {
    val taskScheduler = triggerScheduler.stateFullScheduler
    taskScheduler.removeTask(id)
  }

}
