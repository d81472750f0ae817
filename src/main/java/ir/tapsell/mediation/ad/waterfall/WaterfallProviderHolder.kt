/*
 * Lazily builds the single WaterfallProvider from core components, the network repository provider
 * and the mediator lifecycle. Later get calls return the first instance.
 */
package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentLocator
import ir.tapsell.mediation.internal.InternalServiceLocator
import ir.tapsell.mediation.internal.MediatorLifecycle
import ir.tapsell.mediation.network.AdNetworkRepositoryProvider

internal object WaterfallProviderHolder : Provider<WaterfallProvider> {
    lateinit var instance: WaterfallProvider

    override fun get(): WaterfallProvider {
        if (!::instance.isInitialized) {
            // Construction happens only on the first get. A MediatorLifecycle already in
            // InternalServiceLocator is reused; otherwise a new one is created and stored there
            // for later callers.
            instance = WaterfallProvider(
                ComponentLocator.coreComponent.coreLifecycle(),
                AdNetworkRepositoryProvider.get(),
                ComponentLocator.coreComponent.taskScheduler(),
                InternalServiceLocator.instance
                    ?: MediatorLifecycle().also { InternalServiceLocator.instance = it },
                ComponentLocator.coreComponent.tapsellConfig(),
                ComponentLocator.coreComponent.tapsellStorage(),
            )
        }
        return instance
    }
}

/**
 * A second name for the same holder object, so both names share one instance.
 */
internal typealias WaterfallProviderLocator = WaterfallProviderHolder
