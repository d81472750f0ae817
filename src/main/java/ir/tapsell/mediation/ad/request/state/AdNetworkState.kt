package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * Holds request state of a network
 *
 * @property state state of the network in waterfall list
 */
internal data class AdNetworkState(val name: AdNetwork.Name, var state: AdNetworkRequestState = InitialRequestState)
