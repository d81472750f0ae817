package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.common.Time
import retrofit2.Call

/**
 * Builds the envelope call of a report event. time, when given, goes with the event's data.
 */
internal class EventPoster(private val reporter: SentryEventReporter) {
    fun buildEvent(eventName: String, logLevel: LogLevel, content: Map<String, Any>, time: Time?): Call<*> =
        reporter.createEnvelopeCall(
            eventName, logLevel, if (time == null) content else content + ("Time" to time.toMillis()), null
        )
}

/**
 * A sent report counts, and the task succeeds.
 */
internal class ReportCountIncrementer(
    private val reporter: SentryReporter,
    private val result: TaskResult,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        reporter.reportCount = reporter.reportCount + 1
        result.success()
    }
}

/**
 * A report that could not be sent is retried by the task.
 */
internal class RetryOnFailure(private val result: TaskResult) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = result.retry()
}
