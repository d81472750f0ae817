/*
 * Delivers a zone's waterfall to a callback: at once if the provider has one cached, or otherwise
 * by waiting on the zone's LifecycleState with a WaterfallCallbackAction that rereads the cache
 * later. Either way, it then waits for the config fetch result with a ConfigWaterfallAction.
 */
package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState

internal class WaterfallLoadAction(
    private val provider: WaterfallProvider,
    private val zoneId: String,
    private val requestId: String,
    private val waterfalls: Map<String, String>?,
    private val callback: WaterfallCallback
): () -> Unit {
    override fun invoke() {

        provider.waterfalls[zoneId]?.let {
            callback.onWaterfall(it)
        } ?: let {
            // On a miss, the zone's LifecycleState is created and stored on first use, so later
            // misses for the same zone wait on the same state.
            Tlog.warn(
                LogTag.T_MEDIATOR,
                LogTag.T_WATERFALL,
                "No waterfall was available in cache for requested zone id",
                "zoneId" to zoneId,
                "requestId" to requestId,
            )
            (provider.lifecycles[zoneId]
                ?: LifecycleState().also { provider.lifecycles[zoneId] = it }).wait(
                    WaterfallCallbackAction(
                        provider,
                        zoneId,
                        callback
                    )
                )
        }

        provider.config.waitForConfigFetchResult(
            ConfigWaterfallAction(
                provider,
                zoneId,
                requestId,
                waterfalls
            )
        )
    }
}
