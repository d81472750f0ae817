package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork

internal class RequestStateMaps(val requestStateHolder: RequestStateHolder) {
/**
 * Linked maps keep insertion order, so iteration follows add order.
 */
val networkStates: LinkedHashMap<AdNetwork.Name, AdNetworkState> = linkedMapOf()
val subRequestStates: LinkedHashMap<String, SubRequestState> = linkedMapOf()
}
