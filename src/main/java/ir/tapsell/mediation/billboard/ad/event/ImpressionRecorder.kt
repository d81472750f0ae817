/*
 * Captures a single impression event and records it in the event store when invoked.
 */
package ir.tapsell.mediation.billboard.ad.event

internal class ImpressionRecorder(private val eventStore: EventStore,
                                  private val impression: Event.Impression) : () -> Unit {

    override fun invoke() = eventStore.record(impression)
}
