/*
 * Settles one ad network's initialization at most once. Success, failure and a timeout scheduled
 * at construction all compete, and a synchronized flag lets only the first one through. That
 * outcome removes the network from the adapter provider's pending set, stores it in either the
 * failed map or the initialized map, and then notifies the provider. The class reaches the
 * initializer and mediator component by treating itself as an AdapterInitCallback.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.LogTag as CoreLogTag

internal abstract class AdNetworkInitCallback(timeout: Time) : AdNetworkInitializationListener {
    // Only the first outcome (success, failure or timeout) is handled
    private var pending = true

    init {
        // Schedules a timeout failure on the CPU executor. If success or failure has already
        // arrived, the pending check turns this failure into a no-op.
        cpuExecutor(timeout) {
            onFailure("Tapsell timeout")
        }
    }

    final override fun onFailure(message: String) {
        // Only the flag check and flip are locked. Logging and provider updates run outside the
        // lock, after this instance is already marked settled.
        synchronized(this) {
            if (!pending) return
            pending = false
        }
        // Requires this instance to be an AdapterInitCallback; any other subclass fails this cast.
        val callback = this as AdapterInitCallback
        Tlog
            .error
            .message("Initialization of an adNetwork has failed")
            .withTags(LogTag.T_MEDIATOR, LogTag.T_ADAPTER, CoreLogTag.T_INIT)
            .withData("AdNetwork", callback.initializer.adNetwork)
            .withData("Message", message)
            .log()
        val adapterProvider = callback.initializer.mediatorComponent.adapterProvider()
        val adNetwork = callback.initializer.adNetwork
        adapterProvider.failedAdNetworks[adNetwork] = message
        adapterProvider.pendingAdNetworks.remove(adNetwork)
        adapterProvider.onAdNetworkStateChanged()
    }

    final override fun onSuccess(registry: AdapterRegistry) {
        synchronized(this) {
            if (!pending) return
            pending = false
        }
        val callback = this as AdapterInitCallback
        Tlog.debug(
            LogTag.T_MEDIATOR,
            LogTag.T_ADAPTER,
            CoreLogTag.T_INIT,
            "New adNetwork was successfully initialized",
            "AdNetwork" to registry.adNetwork,
            "Types" to registry.adapters.entries.map { entry ->
                entry.key
            }
        )
        val adapterProvider = callback.initializer.mediatorComponent.adapterProvider()
        // Stores only the adapter instances. The type keys are logged above and then dropped.
        adapterProvider.initializedAdapters[registry.adNetwork] = registry.adapters.values.toList()
        adapterProvider.pendingAdNetworks.remove(registry.adNetwork)
        adapterProvider.onAdNetworkStateChanged()
    }
}
