/*
 * After events are sent, logs a debug count per event class and then runs the removal action.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.internal.log.Tlog

internal class LogSuccessAction(
    private val sentEvents: List<Event>,
    private val successAction: RemoveSentEventsAction
) : () -> Unit {
    override fun invoke() {
        Tlog.debug(
            LogTags.BILLBOARD, LogTags.AD_EVENTS,
            "Events were successfully sent.",
            "Count" to sentEvents.groupBy {
                // For example, three events of which two are Event.Closure give a map with Closure
                // to 2 and the other class name to 1.
                it::class.simpleName
            }.mapValues { (_, events) -> events.size })
        successAction()
    }
}
