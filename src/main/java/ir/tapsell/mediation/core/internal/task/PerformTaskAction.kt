/*
 * Runs a task inside a worker and turns its outcome into the WorkManager result that completes the
 * worker's future. Success, retry and failure callbacks each log and set the completer, and the
 * task gets them through a TaskResult, so it must call one to finish.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class PerformTaskAction(
    private val task: BasicTapsellTask,
    private val callback: CallbackToFutureAdapter.Completer<Any>,
) : () -> Unit {
    override fun invoke() {
        // The attempt is logged one-based, since runAttemptCount starts at zero.
        Tlog.trace(
            LogTag.T_TASK,
            "Task ${task.taskName} started",
            "Work Id" to task.id.toString(),
            "Unique Name" to task.inputData.getString("%task_name"),
            "Attempt" to task.runAttemptCount + 1,
        )
        val success: () -> Unit = {
            task.logResult("Success")
            callback.set(ListenableWorker.Result.success())
        }
        val failure: () -> Unit = {
            task.logResult("Failure")
            callback.set(ListenableWorker.Result.failure())
        }
        val retry: () -> Unit = {
            // A limit of -1 means the task may be retried without end
            if (task.inputData.maxAttemptsCount() != -1 &&
                task.runAttemptCount + 1 >= task.inputData.maxAttemptsCount()
            ) {
                // With a limit of 3, the third run (runAttemptCount 2) reaches the limit, so the
                // task is notified and the worker fails instead of retrying.
                task.onMaximumRetriesReached()
                failure()
            } else {
                task.logResult("Retry")
                callback.set(ListenableWorker.Result.retry())
            }
        }
        task.perform(TaskResult(success, retry, failure))
    }
}
