package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.utils.NetworkType

/**
 * Refill info about an ad network request
 *
 * @property requestId Unique identification key of the request
 * @property zoneId zone identifier
 * @property filledNetwork ad network that won the auction
 * @property filledSubNetwork sub ad network that won the auction
 * @property filled whether is filled or not
 * @property response Responses from ad networks received during request
 * @property connectionType connection type, example usage: 4G or wifi
 */
data class RefillInfo(
    val requestId: String,
    val zoneId: String,
    val filledNetwork: AdNetwork.Name,
    val filledSubNetwork: String?,
    val filled: Boolean,
    val response: List<AdNetworkFillResponse>,
    val connectionType: NetworkType
)
