/*
 * Holds one waterfall's id, zone, ad type and ad network configs, with Moshi told to generate its
 * adapter.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

@JsonClass(generateAdapter = true)
internal data class Waterfall(
    val id: String,
    val zoneId: String,
    val type: AdType,
    val waterfall: List<AdNetworkAdConfig>
) {
    /** Secondary: the network configs named as the waterfall converters name them. */
    constructor(adConfigs: List<AdNetworkAdConfig>, id: String, zoneId: String, type: AdType) :
        this(id, zoneId, type, adConfigs)

    /**
     * Reads id; it sits outside the primary constructor, so it adds nothing to equals or copy.
     */
    val waterfallId: String get() = id
}
