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
data class RequestResult(
    val staticInfo: RequestStaticInfo,
    val filled: Boolean,
    val filledNetwork: AdNetwork.Name?,
    val filledSubNetwork: String?,
    val responseLatency: Time,
    val waterfallResult: ArrayList<AdNetworkFillResponse>,
    val adNetworkErrors: Map<AdNetwork.Name, List<ErrorIds>>,
) {
    /**
     * Secondary: the result as the request store builds it, with each failed network's error as
     * the one entry of its list.
     */
    constructor(
        staticInfo: RequestStaticInfo,
        success: Boolean,
        adNetwork: AdNetwork.Name?,
        subNetwork: String?,
        totalLatency: Time,
        networkFillResponses: List<AdNetworkFillResponse>,
        adNetworkErrorCodes: Map<AdNetwork.Name, String>,
    ) : this(staticInfo = staticInfo, filled = success, filledNetwork = adNetwork, filledSubNetwork = subNetwork,
        responseLatency = totalLatency, waterfallResult = ArrayList(networkFillResponses),
        adNetworkErrors = adNetworkErrorCodes.mapValues { listOf(it.value) })

    val requestInfo: RequestStaticInfo get() = staticInfo
    val fillInfo: RequestStaticInfo get() = staticInfo
    val fillLatency: Time get() = responseLatency
}

/** A network's error as a request result lists it. */
typealias ErrorIds = String

typealias RequestFillResult = RequestResult

typealias FillInfo = RequestResult

/** A network's answer to an already finished request, sent on as a refill. */
typealias AdNetworkResponseEvent = RefillInfo

internal typealias AdNetworkRequestInfo = NetworkSelection

/** The failure message of a failed network's request; null for the other states. */
internal fun AdNetworkRequestState.subNetworkName(): String? = (this as? FailedRequestState)?.message

internal fun AdNetworkRequestState.fillResponse(name: AdNetwork.Name) = toFillResponse(name)
