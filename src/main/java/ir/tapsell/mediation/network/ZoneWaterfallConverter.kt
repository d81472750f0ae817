/*
 * Builds one Waterfall from a single-zone response and passes it to the callback. The zone id
 * comes from the constructor rather than from the response body, so the instance must be created
 * for the zone it requested.
 */
package ir.tapsell.mediation.network

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.ad.waterfall.WaterfallCallback
import ir.tapsell.mediation.network.model.WaterfallResponse

internal class ZoneWaterfallConverter(
    private val callback: WaterfallCallback,
    private val zoneId: String,
    private val repository: AdNetworkRepository,
) : (WaterfallResponse) -> Unit {
    override fun invoke(adNetworkResponse: WaterfallResponse) {
        val waterfall = Waterfall(
            id = adNetworkResponse.id,
            zoneId = zoneId,
            type = adNetworkResponse.type,
            adConfigs = repository.toAdNetworkAdConfigs(adNetworkResponse.waterfall)
        )
        callback(waterfall)
    }
}
