package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdLoader
import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class BillboardManagerProvider2 : Provider<ShowCourier> {
    companion object {
        lateinit var instance: ShowCourier

        fun get(): ShowCourier {
            if (!::instance.isInitialized) {
                val context = CoreComponentHolder.coreComponent.context()
                // Dependencies are created once and kept in their own providers
                val adLoader = AdHolderProvider.instance ?: AdLoader(
                    AdStoreProvider.instance ?: AdStore(
                        AdActionsHolder.instance
                            ?: AdActionsHolder().also { AdActionsHolder.instance = it }
                    ).also { AdStoreProvider.instance = it }
                ).also { AdHolderProvider.instance = it }
                val timingProviderHolder = TimingProviderHolderProvider.instance
                    ?: TimingModuleProvider.instance.timingProviderHolder
                        .also { TimingProviderHolderProvider.instance = it }
                val adActionsHolder = AdActionsHolder.instance
                    ?: AdActionsHolder().also { AdActionsHolder.instance = it }
                instance = ShowCourier(
                    context,
                    adLoader,
                    timingProviderHolder,
                    adActionsHolder
                )
            }
            return instance
        }
    }
}
