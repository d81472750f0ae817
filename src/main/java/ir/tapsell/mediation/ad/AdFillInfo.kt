/*
 * Describes one filled ad for a mediation request (its ids, type, serving network, optional
 * sub-network, latency, connection type and options) and is serialized through a generated Moshi
 * adapter.
 */
package ir.tapsell.mediation.ad

import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.utils.NetworkType

@JsonClass(generateAdapter = true)
data class AdFillInfo(
    val requestId: String,
    val zoneId: String,
    val waterfallId: String,
    val type: AdType,
    val adNetwork: AdNetwork.Name,
    val subNetwork: String?,
    val requestResponseLatency: Time,
    val connectionType: NetworkType,
    val options: AdOptions,
) {
    /** The id the app shows the ad with: the mediation request id. */
    val id: String get() = requestId
    /**
     * Another alias of requestId, like id, so all three return the same string.
     */
    val adId: String get() = requestId
    val network: AdNetwork.Name get() = adNetwork
}
