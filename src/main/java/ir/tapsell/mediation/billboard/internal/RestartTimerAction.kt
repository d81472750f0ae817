/*
 * Restarts a paused timer from where it stopped. The paused entry is taken out, stored again in
 * scheduledTasks starting now, and scheduled after its remaining time.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.core.utils.common.now

internal class RestartTimerAction(
  private val triggerScheduler: TriggerScheduler,
  private val id: String
) : () -> Unit {
  override fun invoke() {
    val taskScheduler = triggerScheduler.stateFullScheduler
    // Nothing happens unless id is currently paused, so restarting a timer that is running or
    // already removed has no effect.
    val pausedTask = taskScheduler.pausedTasks.remove(id)
    pausedTask?.let { paused ->
      val delay = paused.remainedTime
      val task = paused.todo
      taskScheduler.removeTask(id)
      taskScheduler.scheduledTasks[id] = ScheduledTask2(task, now(), delay)
      // PostRemoveTaskAction gets the same id under which the new ScheduledTask2 was just stored.
      taskScheduler.scheduler.schedule(delay, PostRemoveTaskAction(taskScheduler,  id))
    }
  }

}
