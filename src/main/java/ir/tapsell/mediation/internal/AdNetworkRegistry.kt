package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * The ad networks whose adapter modules registered themselves at start-up.
 */
internal object AdNetworkRegistry {
    val registeredAdNetworks: MutableSet<AdNetwork.Name> = linkedSetOf()
}
