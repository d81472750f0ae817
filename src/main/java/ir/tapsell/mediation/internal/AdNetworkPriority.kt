package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * The order in which ad networks are listed in a request's result.
 */
internal object AdNetworkPriority {
    val networks: List<AdNetwork.Name> = AdNetwork.Name.entries
}
