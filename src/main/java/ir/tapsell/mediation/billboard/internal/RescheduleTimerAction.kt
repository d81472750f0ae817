package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.core.utils.common.now

internal class RescheduleTimerAction(
  private val triggerScheduler: TriggerScheduler, private val id: String) : () -> Unit {


  override fun invoke() {
    val taskScheduler = triggerScheduler.taskScheduler
    // Removing the paused entry first means a second call finds nothing and does nothing.
    val pausedTask = taskScheduler.pausedTasks.remove(id)
    pausedTask?.let { paused ->
      val delay = paused.remainedTime
      val task = paused.task
      // The cancel runs before the fresh entry is stored, so it cannot hit the new schedule.
      taskScheduler.cancelTask(id)
      taskScheduler.scheduledTasks[id] = ScheduledTask(task, scheduledAt = now(), delay)
      taskScheduler.timer.schedule(delay, PostRemoveTaskAction(taskScheduler,  id))
    }
  }

}
