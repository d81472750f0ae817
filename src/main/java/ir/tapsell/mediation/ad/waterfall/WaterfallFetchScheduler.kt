/*
 * When invoked, schedules a waterfall fetch task for one zone. The task data carries the zone,
 * request id and request params, and nothing is scheduled while the provider's config marks the
 * app as disabled.
 */
package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.core.appStatus
import ir.tapsell.mediation.core.internal.task.taskDataOf
import ir.tapsell.mediation.tasks.WaterfallFetchTask

internal class WaterfallFetchScheduler(
    private val waterfallProvider: WaterfallProvider,
    private val zoneId: String,
    private val requestId: String,
    private val requestParams: Map<*, *>?
) : () -> Unit {
    override fun invoke() {
        if (waterfallProvider.tapsellConfig.appStatus.isDisabled()) {
            return
        }
        // The zone id goes in as the second argument and again as a data entry. A null
        // requestParams is stored as "{}", the toString of an empty map.
        waterfallProvider.taskScheduler.scheduleTask(
            WaterfallFetchTask,
            zoneId,
            taskDataOf(
                "zone_id" to zoneId,
                "request_id" to requestId,
                "request_params" to (requestParams ?: emptyMap<String, Any?>()).toString()
            )
        )
    }
}
