package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Holds result of a late filled request
 *
 * @property duration how long did adNetwork took to responded with LATE_FILL response
 */
internal data class LateFilledRequestState(
    val duration: Time,
    val subNetworksResponse: List<AdNetworkFillResponse>,
) : AdNetworkRequestState {
    override fun toDisplayString(): String = describe(this)

    /**
     * Same shape as the filled response but with LATE_FILL status, keeping late fills apart from
     * fills; the message parameter stays at its default.
     */
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse =
        AdNetworkFillResponse(
            name.name,
            AdNetworkFillStatus.LATE_FILL,
            duration,
            subNetworksResponse = subNetworksResponse
        )
}
