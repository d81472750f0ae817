/*
 * Asks the queue's scheduler to enqueue the report poster job with
 * CallbackReportPosterTaskOptions.
 */
package ir.tapsell.mediation.billboard.internal

internal class ScheduleReportPosterLambda(private val queue: CallbackReportQueue) : (Boolean) -> Unit {
    override fun invoke(isOnline: Boolean) {
        queue.taskScheduler.scheduleTask(CallbackReportPosterTaskOptions)
    }
}
