package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork

internal class RequestStateMaps(val requestStateHolder: RequestStateRegistry) {
/**
 * Linked maps keep insertion order, so iteration follows add order.
 */
val networkStates: LinkedHashMap<String, SubRequestStateList> = linkedMapOf()
val subRequestStates: LinkedHashMap<String, SubRequestState> = linkedMapOf()

/** The request store these maps go with, under the names the engine and its handlers use. */
val state: RequestStateRegistry get() = requestStateHolder
val requestStateMaps: RequestStateRegistry get() = requestStateHolder
val holder: RequestStateRegistry get() = requestStateHolder
val currentAdNetworks: MutableMap<String, AdNetwork.Name> get() = requestStateHolder.requestNetworks
val selectedNetworks: MutableMap<String, AdNetwork.Name> get() = requestStateHolder.subAdRequestAdNetwork
val adStore: RequestStateRegistry get() = requestStateHolder
}
