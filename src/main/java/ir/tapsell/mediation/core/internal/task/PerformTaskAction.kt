package ir.tapsell.mediation.core.internal.task

import O2.w_2
import O2.x_2
import O2.y_2
import b1.i_2
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class PerformTaskAction(
    private val task: BasicTapsellTask,
    private val callback: i_2<Any>,
) : () -> Unit {
    override fun invoke() {
        // Attempt is shown one-based, since runAttemptCount counts earlier runs from zero.
        Tlog.trace(
            LogTag.T_TASK,
            "Task ${task.taskName} started",
            "Work Id" to task.id.toString(),
            "Unique Name" to task.inputData.c("%task_name"),
            "Attempt" to task.runAttemptCount + 1,
        )
        val success: () -> Unit = {
            task.logResult("Success")
            callback.a(y_2())
        }
        val failure: () -> Unit = {
            task.logResult("Failure")
            callback.a(w_2())
        }
        val retry: () -> Unit = {
            // A limit of -1 means the task may be retried without end
            if (task.inputData.b() != -1 &&
                task.runAttemptCount + 1 >= task.inputData.b()
            ) {
                // With a limit of 3, a retry on the third run (runAttemptCount 2) gives 2 + 1 >= 3
                // and is reported as a failure.
                task.onMaximumRetriesReached()
                failure()
            } else {
                task.logResult("Retry")
                callback.a(x_2())
            }
        }
        task.perform(TaskResult(success, retry, failure))
    }
}
