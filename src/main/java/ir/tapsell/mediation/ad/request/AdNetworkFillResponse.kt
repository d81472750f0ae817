/*
 * Records one ad network's fill attempt: status defaults to unreached, latency and error are
 * optional, and sub-network results nest inside it.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.core.utils.common.Time

@JsonClass(generateAdapter = true)
data class AdNetworkFillResponse(
    val name: String,
    val status: AdNetworkFillStatus = AdNetworkFillStatus.UNREACHED,
    val latency: Time? = null,
    val errorMessage: String? = null,
    val subNetworksResponse: List<AdNetworkFillResponse> = emptyList(),
)
