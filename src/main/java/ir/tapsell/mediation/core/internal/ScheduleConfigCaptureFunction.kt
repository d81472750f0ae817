/*
 * Wraps scheduleConfigCaptureTaskIfEnabled as a no-argument function value for callers that take
 * () -> Unit.
 */
package ir.tapsell.mediation.core.internal

internal class ScheduleConfigCaptureFunction(private val receiver: ConfigUpdateScheduler) :
    () -> Unit {
    override fun invoke() = receiver.scheduleConfigCaptureTaskIfEnabled()
}
