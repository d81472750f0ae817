package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * Initial request state of all nodes in waterfall network
 */
internal object InitialRequestState : AdNetworkRequestState {
    override fun toDisplayString(): String = describe(this)
    /**
     * Only the name is set, so a never-started network reports the response's defaults.
     */
    override fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse =
        AdNetworkFillResponse(name.name)
}
