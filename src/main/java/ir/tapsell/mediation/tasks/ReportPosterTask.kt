/*
 * Background job that uploads the reports the report manager has stored, in batches. The stored
 * list is split into chunks whose size comes from config. A MultiStepActionStateHolder sized to
 * the chunk count is given the handler that completes the task, and then one post request is
 * issued per chunk. Each chunk's success and failure actions carry the shared holder and the
 * chunk's index, so the outcome of every batch is reported back through that holder. With no
 * stored reports the task succeeds at once.
 */
package ir.tapsell.mediation.tasks

import ir.tapsell.mediation.network.postReports
import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.core.utils.common.callBy
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.network.ReportResponseHandler
import ir.tapsell.mediation.report.ReportFailureAction
import ir.tapsell.mediation.report.ReportSendErrorHandler
import ir.tapsell.mediation.report.ReportSendResultHandler
import ir.tapsell.mediation.report.ReportSentSuccessAction
import ir.tapsell.mediation.report.ReportSuccessLogger

internal class ReportPosterTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("Report", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val mediatorInstance = TapsellInternals.getComponent(MediatorComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Mediator instance in report task")
        val reportManager = mediatorInstance.reportManager()
        if (reportManager.storedReports.isNotEmpty()) {
            // The chunk size defaults to 5. For example, 12 stored reports give chunks of 5, 5 and
            // 2, which means three requests. A configured size of zero or less makes chunked throw
            // IllegalArgumentException.
            val reports = reportManager.storedReports
                .chunked(
                    reportManager.config.getInteger(
                        "mediationReportRequestChunkCount",
                        5
                    )
                )
            val stateHolder = MultiStepActionStateHolder(reports.size)
            // Registered before the loop, so the handler is in place before the first request goes
            // out.
            stateHolder.wait(ReportSendResultHandler(result))
            reports.forEachIndexed { index, chunkedReports ->
                val successAction =
                    ReportSentSuccessAction(
                        reportManager,
                        chunkedReports,
                        stateHolder,
                        index
                    )
                val failureAction =
                    ReportFailureAction(
                        stateHolder,
                        index
                    )

                // Maps each report's class simple name to how many reports of that class the chunk
                // holds, and is used only for the debug log.
                val reportCountsLog =
                    chunkedReports.groupBy { it::class.simpleName }
                        .mapValues { it.value.size }

                Tlog.debug(
                    LogTag.T_MEDIATOR, LogTag.T_REPORT, "Sending reports",
                    "Count" to reportCountsLog,
                    "Reports" to chunkedReports,
                    "Size" to reportManager.reportListAdapter.toJson(chunkedReports).length
                )

                val networkCourier = reportManager.repository
                // The device time fields are read inside the loop, once per chunk, and sent with
                // the current time from now().
                val serverTime = reportManager.timeInfoProvider.deviceTimeInfo.serverTime
                val elapsedTime = reportManager.timeInfoProvider.deviceTimeInfo.elapsedTime
                val timezone = reportManager.timeInfoProvider.deviceTimeInfo.timezone
                val isAutoTime = reportManager.timeInfoProvider.deviceTimeInfo.isAutoTime
                val isAutoTimezone = reportManager.timeInfoProvider.deviceTimeInfo.isAutoTimezone
                // The success logger wraps the success action and the error handler wraps the
                // failure action, which ties each request's reply to its own chunk's step.
                val successLogger = ReportSuccessLogger(chunkedReports, successAction)
                val errorHandler = ReportSendErrorHandler(failureAction)
                val mediationApi = networkCourier.mediationApi
                val mediationApplicationId = TapsellInternals.mediationApplicationId
                mediationApi.postReports(
                    now(), serverTime, elapsedTime, timezone, isAutoTime, isAutoTimezone,
                    mediationApplicationId, chunkedReports
                ).callBy(ReportResponseHandler(successLogger), errorHandler)

            }
        } else result.success()
    }
}
