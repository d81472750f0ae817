/*
 * Whatever boolean it receives, schedules the report poster task through the AdReportManager's
 * scheduler, exactly as ReportBoolTaskScheduler does.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.tasks.ReportPosterTaskOptions
import kotlin.jvm.internal.Lambda

internal class ReportFlushTaskScheduler(private val reportManager: AdReportManager) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        reportManager.scheduler.scheduleTask(ReportPosterTaskOptions)
    }
}
