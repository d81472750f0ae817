/*
 * Builds an Event.Impression from the bare ad id string and passes an ImpressionRecorder over the
 * event store to cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventStore
import ir.tapsell.mediation.billboard.ad.event.ImpressionRecorder
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ImpressionEventHandler(
    private val eventHub: EventStore
) : (String) -> Unit {
    override fun invoke(adId: String) {
        val event = Event.Impression(adId)

        cpuExecutor(ImpressionRecorder(eventHub, event))
    }
}
