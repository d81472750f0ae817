/*
 * Keeps per-network adapter lists and init failure messages, and answers which state a lookup for
 * a network and ad type is in. Construction queues a log of the registered networks on the
 * lifecycle's initialization, and updateInitializationState completes that initialization once any
 * network has adapters. adapterFor, resolve, onAdNetworkStateChanged, initializedAdapters and
 * failedAdNetworks only forward to findAdapter, updateInitializationState and the two maps.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.internal.MediatorLifecycle
import ir.tapsell.mediation.internal.AdNetworkRegistry
import ir.tapsell.mediation.internal.MediatorLifecycleHolder

internal class AdapterRegistry2(
    val mediatorLifecycle: MediatorLifecycle
) {

    /**
     * Must be assigned before findAdapter reaches the enabled check, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var enabledAdNetworks: List<AdNetwork.Name>

    val pendingAdapters = ArrayList<Adapter>()
    val adaptersByNetwork = LinkedHashMap<AdNetwork.Name, List<Adapter>>()
    val failedInitMessages = LinkedHashMap<AdNetwork.Name, String>()

    val fallbackState by lazy {
        MediatorLifecycleHolder.lifecycle
    }

    init {
        mediatorLifecycle.initialization.wait(AdapterRegistrationLogAction(this))
    }

    fun findAdapter(
        network: AdNetwork.Name,
        type: AdType
    ): AdapterResult {
        val networkAdapters = adaptersByNetwork[network]

        // Order decides the result: a network with any adapters never reports a failed init, so
        // asking for REWARDED when only a banner adapter is listed gives UnknownState; with no
        // adapters, a stored message gives FailedInitState, then an enabled network is pending and
        // any other is disabled.
        return when {
            networkAdapters != null -> {
                val adapter = networkAdapters.find { it.type == type }
                if (adapter != null) {
                    AvailableState(adapter)
                } else {
                    UnknownState
                }
            }
            failedInitMessages[network] != null -> {
                FailedInitState(failedInitMessages[network]!!)
            }
            enabledAdNetworks.contains(network) -> {
                PendingState
            }
            else -> {
                DisabledState
            }
        }
    }

    fun updateInitializationState() {
        // Skips everything once initialization is complete; otherwise completion needs only one
        // network with adapters, not every enabled network to finish.
        if (mediatorLifecycle.initialization.isCompleted) return
        Tlog.trace(
            LogTag.T_MEDIATOR,
            "Updating adNetworks initialization state"
        )
        if (adaptersByNetwork.isNotEmpty()) {
            mediatorLifecycle.initialization.complete()
        }
    }

    /** The enabled ad networks whose initialization has not ended yet. */
    val pendingAdNetworks = ArrayList<AdNetwork.Name>()

    val initializedAdapters: LinkedHashMap<AdNetwork.Name, List<Adapter>> get() = adaptersByNetwork
    val failedAdNetworks: LinkedHashMap<AdNetwork.Name, String> get() = failedInitMessages

    fun adapterFor(network: AdNetwork.Name, type: AdType) = findAdapter(network, type)

    fun resolve(network: AdNetwork.Name, type: AdType) = findAdapter(network, type)

    fun onAdNetworkStateChanged() = updateInitializationState()

    /**
     * Networks that no registered adapter module serves are dropped from the pending ones, since
     * nothing will initialize them.
     */
    fun processPendingAdapters() {
        pendingAdNetworks.retainAll(AdNetworkRegistry.registeredAdNetworks)
        updateInitializationState()
    }
}
