/*
 * Runs a task from WorkManager on the SDK's cpu executor. startWork returns a future at once and
 * passes its completer, together with this task, to PerformTaskAction. The string the lambda
 * returns serves only as the future's debug label. logResult and onMaximumRetriesReached log at
 * trace and warn level under the task's name.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * A worker whose [perform] runs on the SDK's cpu thread and reports through a [TaskResult].
 */
abstract class BasicTapsellTask(
    override val taskName: String,
    context: Context,
    override val workerParams: WorkerParameters,
) : ListenableWorker(context, workerParams), TapsellTask {

    abstract fun perform(result: TaskResult)

    override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture { completer ->
            @Suppress("UNCHECKED_CAST")
            cpuExecutor(PerformTaskAction(this, completer as CallbackToFutureAdapter.Completer<Any>))
            "TapsellTask $taskName"
        }

    internal fun logResult(result: String) {
        Tlog.trace(
            LogTag.T_TASK,
            "Task $taskName finished with result $result",
            "Id" to id.toString(),
        )
    }

    /**
     * Subclasses may override this; by default it only logs a warning.
     */
    open fun onMaximumRetriesReached() {
        Tlog.warn(
            LogTag.T_TASK,
            "Maximum number of attempts reached for task $taskName, the task will be aborted",
        )
    }
}
