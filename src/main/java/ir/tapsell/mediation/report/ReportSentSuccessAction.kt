/*
 * After a send, removes the sent reports from the manager's stored reports and then reports its
 * success code to the state holder. The removal always happens before the success signal.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import kotlin.jvm.internal.Lambda

internal class ReportSentSuccessAction(
    private val reportManager: AdReportManager,
    private val reports: List<Report>,
    private val stateHolder: MultiStepActionStateHolder,
    private val successCode: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        reportManager.storedReports.removeAll(reports)
        stateHolder.onSuccess(successCode)
    }
}
