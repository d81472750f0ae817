/*
 * Maps the boolean outcome of a send onto the TaskResult. True marks the task successful, and
 * false logs a debug message and asks for the task to be retried.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult
import kotlin.jvm.internal.Lambda

internal class ReportSendResultHandler(private val result: TaskResult) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            result.success()
        } else {
            Tlog.debug(
                LogTag.T_MEDIATOR, LogTag.T_REPORT,
                "Scheduling a retry for sending reports due to failure."
            )
            result.retry()
        }
    }
}
