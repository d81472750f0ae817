package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.uiExecutor

internal class PostRemoveTaskAction(
    private val scheduler: TaskScheduler2,
    private val taskId: String
) : () -> Unit {
    override fun invoke() {
        uiExecutor(RunAndRemoveTaskAction(scheduler, taskId))
    }
}
