/*
 * Handles a failed ad-event send: it logs the throwable as an error, then reports the step's
 * failure through the wrapped FailureAction.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class LogErrorHandler(private val failureAction: FailureAction) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Tlog.error(LogTags.BILLBOARD, LogTags.AD_EVENTS, "Failure trying to send ad events.", throwable)
        failureAction()
    }
}
