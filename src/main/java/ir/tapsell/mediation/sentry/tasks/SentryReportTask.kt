/*
 * Runs as a background task that merges the data of every provider registered with the Sentry
 * reporter, adds the reporter's current report count, and posts the result as an INFO-level
 * "Sentry Report" event. The reporter comes from the registered Sentry component, and the task
 * throws before doing anything if that component is missing. The built event is handed to callBy
 * with a ReportCountIncrementer and a RetryOnFailure, both given this task's result.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.callBy
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.sentry.internal.EventPoster
import ir.tapsell.mediation.sentry.internal.ReportCountIncrementer
import ir.tapsell.mediation.sentry.internal.RetryOnFailure
import ir.tapsell.mediation.sentry.internal.SentryReporter

class SentryReportTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("SentryReportTask", context, workerParameters) {


    override fun perform(result: TaskResult) {
        val reportHandler: SentryReporter = TapsellInternals.getComponent(SentryComponent::class.java)?.reportHandler()
            ?: throw ComponentNotAvailableException("Sentry")

        val eventPoster: EventPoster = reportHandler.eventPoster

        val logLevel: LogLevel = LogLevel.INFO
        // Merge the data of all registered providers into one report
        val sessionData: MutableMap<String, Any> =
            reportHandler.reportDataCollector.providers.map { it.provideData() }
                .fold(LinkedHashMap<String, Any>()) { acc, listItem ->
                    acc.putAll(listItem)
                    // Because putAll is used, a later provider's value replaces an earlier one for
                    // the same key, while the key keeps its first insertion position.
                    acc
                }.toMutableMap()

        // This is added after merging, so it replaces any provider value stored under the same
        // key.
        sessionData.put("SentryReportCount", reportHandler.reportCount)

        val event = eventPoster.buildEvent(
            eventName = "Sentry Report",
            logLevel = logLevel,
            content = sessionData,
            time = null
        )

        event.callBy(ReportCountIncrementer(reportHandler, result), RetryOnFailure(result))
    }

}
