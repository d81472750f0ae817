/*
 * Wraps one click event as a function that records it when invoked.
 */
package ir.tapsell.mediation.billboard.ad.event

internal class ClickRecorder(private val eventStore: EventStore, private val click: Event.Click) :
        () -> Unit {

    override fun invoke() = eventStore.record(click)
}
