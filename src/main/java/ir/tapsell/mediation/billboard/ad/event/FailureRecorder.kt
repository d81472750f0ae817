/*
 * Holds one failure event and records it in the event store each time it is called.
 */
package ir.tapsell.mediation.billboard.ad.event

internal class FailureRecorder(
    private val eventStore: EventStore,
    private val failure: Event.Failure,
) : () -> Unit {
    override fun invoke() = eventStore.record(failure)
}
