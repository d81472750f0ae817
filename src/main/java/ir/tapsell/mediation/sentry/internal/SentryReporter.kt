package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.days

/**
 * The periodic crash report: schedules SentryReportTask while crash reporting is enabled and
 * counts the reports sent.
 */
internal class SentryReporter(
    val eventPoster: EventPoster,
    val reportDataCollector: SentryDataCollector,
    val config: SentryConfig,
    private val taskScheduler: TaskScheduler,
    storage: TapsellStorage,
) {
    var reportCount: Int by storage.storedInt("sentry_report_count", 0)

    fun start() {
        if (config.coreConfig.getBoolean("sentryLoggingEnabled", true)) {
            taskScheduler.schedulePeriodicTask(
                SentryReportTaskOptions(config.coreConfig.getTime("sentryReportInterval", days(1L)))
            )
        } else {
            taskScheduler.cancelTask("tapsell_sentry_report")
        }
    }
}

/**
 * Schedules or cancels the periodic report again after a config update.
 */
internal class ReportScheduleInvoker(private val reporter: SentryReporter) : () -> Unit {
    override fun invoke() = reporter.start()
}
