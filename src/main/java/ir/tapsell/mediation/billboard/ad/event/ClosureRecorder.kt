/*
 * Wraps one closure event as a function that stores it in the event store when invoked.
 */
package ir.tapsell.mediation.billboard.ad.event

internal class ClosureRecorder(private val eventStore: EventStore,
                               private val closure: Event.Closure) : () -> Unit {

    override fun invoke() = eventStore.record(closure)
}
