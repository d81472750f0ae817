/*
 * Logs a debug message with a count of the sent reports for each report type, then runs the
 * success action. Counts are keyed by class simple name, for example Fill to 3 and Refill to 1.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import kotlin.jvm.internal.Lambda

internal class ReportSuccessLogger(
    private val reports: List<Report>,
    private val onSuccessAction: ReportSentSuccessAction,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        Tlog.debug(
            LogTag.T_MEDIATOR,
            LogTag.T_REPORT,
            "Reports were successfully sent.",
            Pair("Count", reports.groupBy { it::class.simpleName }.mapValues { it.value.size }),
        )
        onSuccessAction()
    }
}
