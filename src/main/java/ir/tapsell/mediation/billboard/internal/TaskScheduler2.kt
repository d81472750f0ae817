package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellExecutor
import ir.tapsell.mediation.core.utils.common.now

internal class TaskScheduler2 {
    val scheduler = TapsellExecutor("notifying utility", 1)

    val scheduledTasks = linkedMapOf<String, ScheduledTask2>()
    val pausedTasks = linkedMapOf<String, PausedTask2>()

    fun removeTask(id: String): ScheduledTask2? {
        val task = scheduledTasks.remove(id)
        if (task != null) {
            scheduler.remove(task.todo)
        }
        return task
    }

    fun pauseTask(id: String) {
        removeTask(id)?.let {
            // Example: a trigger at 1000 with delay 500, paused at now 1200, leaves 300 remaining.
            val remainedTime = it.triggerTime + it.delay - now()
            // Pausing the same id again overwrites its earlier paused entry.
            pausedTasks[id] = PausedTask2(it.todo, remainedTime)
        }
    }
}
