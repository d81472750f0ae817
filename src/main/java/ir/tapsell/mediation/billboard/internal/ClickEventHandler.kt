/*
 * Turns each click report into an Event.Click with the ad id and element tag, then passes a
 * ClickRecorder over the event store to cpuExecutor to run.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.ClickRecorder
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventStore
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ClickEventHandler(
    private val eventHub: EventStore
) : (ClickedAdInfo) -> Unit {
    override fun invoke(clickInfo: ClickedAdInfo) {
        val event = Event.Click(
            clickInfo.adId,
            elementTag = clickInfo.elementTag
        )

        cpuExecutor(ClickRecorder(eventHub, event))
    }
}
