package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.core.utils.common.now

internal class RescheduleTaskAction(
  private val triggerScheduler: TriggerScheduler, private val id: String
) : () -> Unit {


  override fun invoke() {
    val taskScheduler = triggerScheduler.taskScheduler
    // Only a paused id is resumed; an unknown or running id leaves everything unchanged.
    val pausedTask = taskScheduler.pausedTasks.remove(id)
    pausedTask?.let { task ->
      val delay = task.remainedTime
      val block = task.task
      taskScheduler.cancelTask(id)
      // The full remaining time restarts from now, for example 3000 ms left at pause gives a 3000
      // ms timer.
      taskScheduler.scheduledTasks[id] = ScheduledTask(block, scheduledAt = now(), delay)
      taskScheduler.timer.schedule(delay, PostRemoveTaskAction(taskScheduler,  id))
    }
  }

}
