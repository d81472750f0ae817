/*
 * Enqueues the event poster work with a retry count from the config key eventRequestRetryCount,
 * passing 2 as the default. Each call enqueues again, and KEEP leaves any pending run in place.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.EventStore

internal class ScheduleEventPosterTask(
    private val eventHub: EventStore
) : (Boolean) -> Unit {
    override fun invoke(isNetwork: Boolean) {
        eventHub.taskScheduler.scheduleTask(
            EventPosterTaskOptions(
                eventHub.config.getInteger(
                    "eventRequestRetryCount",
                    2
                )
            )
        )
    }
}
