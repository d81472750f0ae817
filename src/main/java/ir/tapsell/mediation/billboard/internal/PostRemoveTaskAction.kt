package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.uiExecutor

internal class PostRemoveTaskAction(
    private val scheduler: TaskScheduler2,
    private val taskId: String
) : () -> Unit {
    // The entry this timer was scheduled for; a later entry under the same id has its own timer.
    private val task = scheduler.scheduledTasks[taskId]

    override fun invoke() {
        uiExecutor(RunAndRemoveTaskAction(scheduler, taskId, task))
    }
}
