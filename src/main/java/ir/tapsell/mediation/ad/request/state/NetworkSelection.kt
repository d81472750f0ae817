package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * The ad network a waterfall round asks, and the request ids it is asked for.
 */
internal class NetworkSelection(val name: AdNetwork.Name, ids: List<String>) {
    val ids: MutableList<String> = ids.toMutableList()

    val adNetwork: AdNetwork.Name get() = name
}
