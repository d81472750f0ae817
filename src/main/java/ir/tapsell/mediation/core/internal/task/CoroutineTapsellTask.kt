/*
 * Runs a background job as a coroutine worker, turning the subclass's perform() outcome into a
 * work result and logging its start and end. The attempt limit is read from the input data; when
 * it is reached, a Retry becomes a Failure after onMaximumRetriesReached runs. isFinalAttempt lets
 * perform check that same limit.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

abstract class CoroutineTapsellTask(
    override val taskName: String,
    context: Context,
    override val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), TapsellTask {
    abstract suspend fun perform(): TaskResult

    override suspend fun doWork(): Result {
        Tlog.trace(
            LogTag.T_TASK,
            "Task $taskName started",

            "Work Id" to id.toString(),
            "Unique Name" to inputData.getString("%task_name"),
            "Attempt" to (runAttemptCount + 1),
        )

        return when (perform()) {
            TaskResult.Success -> {
                logResult("Success")
                Result.success()
            }

            TaskResult.Retry -> {
                val maxAttemptsCount = inputData.maxAttemptsCount()
                // runAttemptCount starts at zero: with a limit of 3, the third run (count 2) gives
                // 3 >= 3, so it fails instead of retrying.
                val enforceMaxAttempts = maxAttemptsCount != -1 && runAttemptCount + 1 >= maxAttemptsCount

                if (enforceMaxAttempts) {
                    onMaximumRetriesReached()
                    logResult("Failure")
                    Result.failure()
                } else {
                    logResult("Retry")
                    Result.retry()
                }
            }

            is TaskResult.Failure -> {
                // The carried error is not read here; it only selects this branch.
                logResult("Failure")
                Result.failure()
            }
        }
    }

    private fun logResult(result: String) {
        Tlog.trace(
            LogTag.T_TASK,
            "Task $taskName finished with result $result",

            "Id" to id.toString(),
        )
    }

    fun isFinalAttempt(): Boolean {
        val maxAttemptsCount = inputData.maxAttemptsCount()
        // With no limit (-1) every run counts as final; with a limit of 3, only run count 2 does.
        return maxAttemptsCount == -1 || runAttemptCount == maxAttemptsCount - 1
    }

    open fun onMaximumRetriesReached() {
        Tlog.warn(
            LogTag.T_TASK,
            "Maximum number of attempts reached for task $taskName, the task will be aborted",
        )
    }

    /**
     * Outcome of perform; Failure may carry the causing error.
     */
    sealed interface TaskResult {
        object Success : TaskResult
        object Retry : TaskResult
        data class Failure(val error: Throwable? = null) : TaskResult
    }
}
