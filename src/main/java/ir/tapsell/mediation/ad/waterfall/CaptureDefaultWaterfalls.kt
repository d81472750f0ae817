/*
 * Merges the default waterfalls received for all zones into the provider's cache, adding only
 * zones that are not cached yet, and then marks the task result successful.
 */
package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskResult

internal class CaptureDefaultWaterfalls(
    private val provider: WaterfallProvider,
    private val result: TaskResult
): (Map<String, Waterfall>) -> Unit {
    override fun invoke(defaultWaterfalls: Map<String, Waterfall>) {
        Tlog.debug(
            LogTag.T_MEDIATOR, LogTag.T_WATERFALL,
            "Default waterfall was captured for all zones",
            "ZoneCount" to defaultWaterfalls.size
        )

        val cache = provider.waterfalls

        // Cached waterfalls take precedence over the defaults
        defaultWaterfalls.forEach { (zoneId, waterfall) ->
            if (!cache.containsKey(zoneId)) cache[zoneId] = waterfall
        }

        // Success is reported even when the map is empty or every zone was already cached.
        result.success()
    }
}
