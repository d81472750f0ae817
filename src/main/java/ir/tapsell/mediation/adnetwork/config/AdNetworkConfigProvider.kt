/*
 * Lazily builds a single AdNetworkEnabler and then hands out that same instance. It draws the core
 * component's lifecycle, scheduler, config and storage, plus the mediator lifecycle and the
 * adapter registry.
 */
package ir.tapsell.mediation.adnetwork.config

import ir.tapsell.mediation.adnetwork.adapter.MediatorAdapterProvider
import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentLocator
import ir.tapsell.mediation.internal.MediatorLifecycleProvider

internal abstract class AdNetworkConfigProvider {
    companion object {
        private var enabler: AdNetworkEnabler? = null
        fun getEnabler(): AdNetworkEnabler {
            // The enabler is built on the first call, so the core component must be ready before
            // anything asks for it; later calls return the stored instance.
            if (enabler == null) {
                enabler =
                    AdNetworkEnabler(
                        coreLifecycle = ComponentLocator.coreComponent.coreLifecycle(),
                        mediatorLifecycle = MediatorLifecycleProvider.get(),
                        taskScheduler = ComponentLocator.coreComponent.taskScheduler(),
                        adapterProvider = MediatorAdapterProvider.get(),
                        tapsellConfig = ComponentLocator.coreComponent.tapsellConfig(),
                        tapsellStorage = ComponentLocator.coreComponent.tapsellStorage()
                    )
            }
            return enabler!!
        }

        fun provide(): AdNetworkEnabler = getEnabler()
    }
}
