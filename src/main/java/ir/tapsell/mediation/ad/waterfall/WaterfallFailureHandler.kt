/*
 * Handles a failed fetch of default waterfalls: it logs the error under the mediator and waterfall
 * tags, then asks the task result to retry instead of reporting failure.
 */
package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class WaterfallFailureHandler(
    private val result: TaskResult
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Tlog.error(
            LogTag.T_MEDIATOR,
            LogTag.T_WATERFALL,
            "Error trying to fetch default waterfalls",
            error,
        )
        result.retry()
    }
}
