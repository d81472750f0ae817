/*
 * Resumes a paused task. It takes the task out of pausedTasks, records it again in scheduledTasks
 * with the current time as its start, and schedules it to run after the time it had left.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.core.utils.common.now

internal class RescheduleTaskAction(
  private val triggerScheduler: TriggerScheduler, private val id: String
) : () -> Unit {


  override fun invoke() {
    val taskScheduler = triggerScheduler.stateFullScheduler
    // remove returns null when id is not paused, so a second call, or a call on a running task,
    // changes nothing.
    val pausedTask = taskScheduler.pausedTasks.remove(id)
    pausedTask?.let { task ->
      val delay = task.remainedTime
      val block = task.todo
      taskScheduler.removeTask(id)
      taskScheduler.scheduledTasks[id] = ScheduledTask2(block, now(), delay)
      // For example, a task with remainedTime 3000 is stored as ScheduledTask2(block, now(), 3000)
      // and scheduled with delay 3000.
      taskScheduler.scheduler.schedule(delay, PostRemoveTaskAction(taskScheduler,  id))
    }
  }

}
