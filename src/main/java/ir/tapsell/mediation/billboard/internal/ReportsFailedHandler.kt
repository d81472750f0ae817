/*
 * Logs a failed callback-report send together with its throwable, then runs the given
 * OnFailureAction for its step.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class ReportsFailedHandler(private val step: OnFailureAction) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Tlog.error(LogTags.BILLBOARD, LogTags.CALLBACK, "Failure trying to send callback reports.", e)
        step()
    }
}
