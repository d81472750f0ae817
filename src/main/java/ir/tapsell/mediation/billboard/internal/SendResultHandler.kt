/*
 * Maps a send outcome onto the scheduled task's result. Success completes the task; failure logs a
 * debug message and asks for a retry.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class SendResultHandler(private val result: TaskResult) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            result.success()
        } else {
            Tlog.debug(
                LogTags.BILLBOARD, LogTags.AD_EVENTS,
                "Scheduling a retry for sending ad events due to failure."
            )
            result.retry()
        }
    }
}
