/*
 * Brings a paused timer back. The entry under id leaves pausedTasks, is stored again in
 * scheduledTasks starting now, and is scheduled after its remaining time.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.core.utils.common.now

internal class RescheduleTimerAction(
  private val triggerScheduler: TriggerScheduler, private val id: String) : () -> Unit {


  override fun invoke() {
    val taskScheduler = triggerScheduler.stateFullScheduler
    // This is null when id has no paused entry, and in that case the whole step is skipped.
    val pausedTask = taskScheduler.pausedTasks.remove(id)
    pausedTask?.let { paused ->
      val delay = paused.remainedTime
      val task = paused.todo
      taskScheduler.removeTask(id)
      taskScheduler.scheduledTasks[id] = ScheduledTask2(task, now(), delay)
      // The delay is the paused remainder, not the original length, so the total time spent
      // running stays the same.
      taskScheduler.scheduler.schedule(delay, PostRemoveTaskAction(taskScheduler,  id))
    }
  }

}
