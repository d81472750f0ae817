/*
 * Handles an exception thrown while sending reports: it logs the throwable at error level, then
 * runs the bound failure action on the state holder.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import kotlin.jvm.internal.Lambda

internal class ReportSendErrorHandler(private val onFailureAction: ReportFailureAction) :
    Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Tlog.error(LogTag.T_MEDIATOR, LogTag.T_REPORT, "Failure trying to send ad reports.", p1)
        onFailureAction()
    }
}
