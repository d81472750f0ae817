/*
 * Turns a boolean send outcome into the task's result. True completes the task successfully; false
 * logs a debug message and asks the task to retry.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class ReportRetryLambda(private val taskResult: TaskResult) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            taskResult.success()
        } else {
            Tlog.debug(LogTags.BILLBOARD, LogTags.AD_EVENTS, "Scheduling a retry for sending callback reports due to failure.")
            taskResult.retry()
        }
    }
}
