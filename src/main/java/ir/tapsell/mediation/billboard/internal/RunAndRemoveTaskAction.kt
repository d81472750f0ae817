package ir.tapsell.mediation.billboard.internal

internal class RunAndRemoveTaskAction(
    private val scheduler: TaskScheduler2,
    private val taskId: String
) : () -> Unit {
    override fun invoke() {
        scheduler.scheduledTasks.remove(taskId)?.let { it.todo.run() }
    }
}
