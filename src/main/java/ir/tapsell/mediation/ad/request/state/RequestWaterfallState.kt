package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.now

/**
 * Request state of a waterfall of ad networks
 *
 * @property adNetworkStates Current state of waterfall networks
 */
internal class RequestWaterfallState(
    val adNetworkStates: ArrayList<AdNetworkState> = arrayListOf()
) {
    val createdAt = now()
    /**
     * Once set, isComplete ignores networks still in initial state, ending the waterfall early if
     * nothing is pending.
     */
    var finished = false

    /**
     * Returns null when the network is not in this waterfall.
     */
    fun findState(adNetwork: AdNetwork.Name) =
        adNetworkStates.find { it.name == adNetwork }

    // Marks the first network still in its initial state as pending and returns its name
    fun startNextNetwork(): AdNetwork.Name? =
        adNetworkStates.find { it.state is InitialRequestState }?.let { networkState ->
            if (networkState.state is InitialRequestState) {
                // Records when this network started; the next call moves on to the next initial
                // network.
                networkState.state = PendingRequestState(now())
            }
            networkState.name
        }

    // Complete when nothing is pending and either finished or no network is left to start
    fun isComplete(): Boolean =
        if (adNetworkStates.any { it.state is PendingRequestState }) false
        else finished || adNetworkStates.none { it.state is InitialRequestState }

    /** Secondary: the states given as any list of the waterfall's networks, in order. */
    constructor(states: List<AdNetworkState>) : this(ArrayList(states))

    val networkStates: List<AdNetworkState> get() = adNetworkStates

    fun getNetworkState(adNetwork: AdNetwork.Name) = findState(adNetwork)

    fun networkState(adNetwork: AdNetwork.Name) = findState(adNetwork)

    fun canFinish(): Boolean = isComplete()

    fun isWaterfallComplete(): Boolean = isComplete()
}
