/*
 * Converts the default-waterfall response map into Waterfall objects under the same keys and
 * passes the whole map to the callback in one call. Each entry's raw ad configs go through
 * repository.toAdNetworkAdConfigs.
 */
package ir.tapsell.mediation.network

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.ad.waterfall.WaterfallMapCallback
import ir.tapsell.mediation.network.model.WaterfallResponse

internal class WaterfallMapConverter(
    private val callback: WaterfallMapCallback,
    private val repository: AdNetworkRepository,
) : (Map<String, WaterfallResponse>) -> Unit {
    override fun invoke(
        rawWaterfallMap: Map<String, WaterfallResponse>,
    ) {
        // Keys of the response map are the zone ids
        val waterfallMap = rawWaterfallMap.mapValues {
            // The map key becomes the zone id; for example, key "z1" gives Waterfall(zoneId =
            // "z1"). An empty response map reaches the callback as an empty map.
            Waterfall(
                id = it.value.id,
                zoneId = it.key,
                type = it.value.type,
                adConfigs = repository.toAdNetworkAdConfigs(it.value.waterfall)
            )
        }
        callback(waterfallMap)
    }
}
