/*
 * Records a closure event for an ad when invoked with its id. It looks the ad up in the event
 * store's registry, takes each page's completed flag in page order, wraps that list in an
 * Event.Closure, and hands a ClosureRecorder for it to cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.EventStore
import ir.tapsell.mediation.billboard.ad.event.ClosureRecorder
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class AdEventClosureSender(
    private val adEventManager: EventStore
) : (String) -> Unit {
    override fun invoke(adId: String) {
        // An id missing from the registry makes the chain yield null, so no recorder is created or
        // run.
        adEventManager
            .adRegistry
            .get(adId)
            ?.let { adEventModel ->
                adEventModel
                    .ad
                    .pages
                    .map { it.completed }
                    .let {
                        Event.Closure(adId, completionState = it)
                    }
            }?.run {
                ClosureRecorder(
                    adEventManager,
                    this
                ).also(::cpuExecutor)
            }
    }
}
