package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Failed request state holds details on why the request was failed
 *
 * @property message failure reason message
 * @property duration how long did adNetwork took to respond
 */
internal data class FailedRequestState(val message: String, val duration: Time,
                                       val subNetworksResponse: List<AdNetworkFillResponse>) : AdNetworkRequestState {
    override fun toDisplayString(): String = describe(this)
    /**
     * Only the failed variant passes its message along; sub-network responses go into the fill
     * response as given, with FAILED status.
     */
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse =
        AdNetworkFillResponse(name.name, AdNetworkFillStatus.FAILED, duration, message, subNetworksResponse)
}
