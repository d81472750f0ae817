/*
 * Lazily builds and holds one shared AdReportManager. On the first call, get wires it from the
 * core component's scheduler, config, Moshi and storage, along with the network repository,
 * request state and device time providers. Later calls return the same instance.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.ad.request.state.RequestStateHolderProvider
import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentLocator
import ir.tapsell.mediation.network.AdNetworkRepositoryProvider
import ir.tapsell.mediation.time.DeviceTimeProvider_Provider

internal abstract class ReportManagerProvider : Provider<AdReportManager> {

    companion object {


        lateinit var instance: AdReportManager

        fun get(): AdReportManager {
            // The isInitialized check makes construction happen only on the first get.
            if (!::instance.isInitialized) {
                instance = AdReportManager(
                    ComponentLocator.coreComponent.taskScheduler(),
                    AdNetworkRepositoryProvider.get(),
                    ComponentLocator.coreComponent.tapsellConfig(),
                    RequestStateHolderProvider.get(),
                    DeviceTimeProvider_Provider.get(),
                    ComponentLocator.coreComponent.tapsellMoshi(),
                    ComponentLocator.coreComponent.tapsellStorage()
                )
            }
            return instance
        }

        /**
         * Same instance as get.
         */
        fun provide(): AdReportManager = get()
    }

}
