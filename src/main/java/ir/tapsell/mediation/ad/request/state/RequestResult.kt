package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Holds result of a request
 *
 * @property staticInfo holds constant parameters during a waterfall
 * @property filled whether is filled or not and has fill response
 * @property filledNetwork ad network that won the auction
 * @property filledSubNetwork sub ad network that won the auction
 * @property responseLatency latency to responded with a fill
 * @property waterfallResult List of responses from ad networks
 * @property adNetworkErrors Map of each ad network to its error ids
 */
internal data class RequestResult(
    val staticInfo: RequestStaticInfo,
    val filled: Boolean,
    val filledNetwork: AdNetwork.Name?,
    val filledSubNetwork: String?,
    val responseLatency: Time,
    val waterfallResult: ArrayList<AdNetworkFillResponse>,
    val adNetworkErrors: Map<AdNetwork.Name, List<ErrorIds>>,
)
