/*
 * Runs the task only if its id still maps to an equal entry and removes that entry first, so a
 * cancelled or replaced task never runs.
 */
package ir.tapsell.mediation.billboard.internal

internal class RunAndRemoveTaskAction(
    private val scheduler: TaskScheduler2,
    private val taskId: String,
    private val task: ScheduledTask2?
) : () -> Unit {
    override fun invoke() {
        if (task != null && scheduler.scheduledTasks.remove(taskId, task)) task.todo.run()
    }
}
