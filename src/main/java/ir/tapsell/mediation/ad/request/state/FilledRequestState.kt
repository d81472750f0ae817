package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Holds result of a filled request
 *
 * @property duration how long did adNetwork took to respond
 */
internal data class FilledRequestState(val duration: Time,
                                       val subNetworksResponse: List<AdNetworkFillResponse>) : AdNetworkRequestState {
    override fun toDisplayString(): String = describe(this)
    /**
     * The named argument skips the message parameter, so a filled response keeps its default
     * message beside duration and sub-network responses.
     */
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse =
        AdNetworkFillResponse(name.name, AdNetworkFillStatus.FILLED, duration, subNetworksResponse = subNetworksResponse)
}
