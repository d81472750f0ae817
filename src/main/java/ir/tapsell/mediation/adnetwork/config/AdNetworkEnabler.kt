/*
 * Applies a list of ad network configs for the current app run. It keeps the list and gives the
 * network names to the adapter registry as both enabled and pending. It then has the registry
 * process them and signals the mediator lifecycle that the networks are enabled.
 */
package ir.tapsell.mediation.adnetwork.config

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry2
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.PersistedList
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.internal.MediatorLifecycle

internal class AdNetworkEnabler(
    val coreLifecycle: CoreLifecycle,
    val mediatorLifecycle: MediatorLifecycle,
    val taskScheduler: TaskScheduler,
    val adapterProvider: AdapterRegistry2,
    val tapsellConfig: CoreConfig,
    tapsellStorage: TapsellStorage,
) {
    /**
     * Persisted under the "enabled_ad_networks" storage key.
     */
    val storedConfigs: PersistedList<AdNetworkConfig> =
        tapsellStorage.createStoredList("enabled_ad_networks", AdNetworkConfig::class.java)

    var enabledConfigs: List<AdNetworkConfig> = emptyList()

    fun enableConfigs(configs: PersistedList<AdNetworkConfig>) {
        // The given list is kept by reference as the enabled list.
        enabledConfigs = configs
        Tlog.debug(
            LogTag.T_MEDIATOR,
            "Enabled adNetworks for the current application run.",
            "adNetworks" to configs.map { it.name }
        )

        adapterProvider.apply {
            enabledAdNetworks = enabledConfigs.map { it.name }
            pendingAdNetworks.addAll(enabledAdNetworks)

            processPendingAdapters()
        }

        // This is completed last, so anything waiting on the signal runs only after the registry
        // has been given the names and asked to process its pending adapters.
        mediatorLifecycle.adNetworksEnabled.complete()
    }

    fun enableStoredConfigs(configs: PersistedList<AdNetworkConfig>) = enableConfigs(configs)

    fun enable(configs: PersistedList<AdNetworkConfig>) = enableConfigs(configs)
}
