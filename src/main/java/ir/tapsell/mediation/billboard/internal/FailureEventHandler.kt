/*
 * Turns each failure report into an Event.Failure with the ad id and message, then passes a
 * FailureRecorder over the event store to cpuExecutor to run.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventStore
import ir.tapsell.mediation.billboard.ad.event.FailureRecorder
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class FailureEventHandler(
    private val eventHub: EventStore
) : (FailedAdInfo) -> Unit {
    override fun invoke(failureInfo: FailedAdInfo) {
        val event = Event.Failure(failureInfo.adId, message = failureInfo.message)

        cpuExecutor(FailureRecorder(eventHub, event))
    }
}
