/*
 * Handles a fetched waterfall: logs its ad network names, stores it in the provider's persisted
 * map under the zone id, completes that zone's load state if one exists, and reports success to
 * the task result.
 */
package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class WaterfallFetchSuccessHandler(
    private val zoneId: String,
    private val waterfallProvider: WaterfallProvider,
    private val result: TaskResult
) : (Waterfall) -> Unit {
    override fun invoke(waterfall: Waterfall) {
        Tlog.debug(
            LogTag.T_MEDIATOR,
            LogTag.T_WATERFALL,
            "New waterfall was fetched",
            "zoneId" to zoneId,
            "waterfall" to waterfall.waterfall.map(AdNetworkAdConfig::adNetwork)
        )
        waterfallProvider.waterfalls[zoneId] = waterfall
        // The waterfall is written first, so it is already in the map when the load state
        // completes. A zone with no registered load state is skipped.
        waterfallProvider.loadStates[zoneId]?.complete()
        result.success()
    }
}
