/*
 * After a successful send, removes the sent events from the store and reports success for this
 * step's index.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.EventStore
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

internal class RemoveSentEventsAction(
    private val adEventManager: EventStore,
    private val sentEvents: List<Event>,
    private val stateHolder: MultiStepActionStateHolder,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Removal runs first, so the holder learns the step succeeded only after the events are
        // gone.
        adEventManager.storedEvents.removeAll(sentEvents)
        stateHolder.onSuccess(index)
    }
}
