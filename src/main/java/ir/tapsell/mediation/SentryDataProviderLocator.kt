/*
 * Creates one MediationSentryDataProvider lazily and caches it in instance. It wires the provider
 * from the Sentry component, the report manager provider and a proxy router that is shared through
 * ProxyManagerHolder. Later calls reuse the cached provider.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentRegistry
import ir.tapsell.mediation.proxy.ProxyManagerHolder
import ir.tapsell.mediation.proxy.ProxyRouter
import ir.tapsell.mediation.report.ReportManagerProvider

internal abstract class SentryDataProviderLocator : Provider<MediationSentryDataProvider> {

    companion object {
        var instance: MediationSentryDataProvider? = null

        fun get(): MediationSentryDataProvider {
            if (instance == null) {
                instance = MediationSentryDataProvider(
                    sentry = ComponentRegistry.sentryComponent.sentry(),
                    reportManager = ReportManagerProvider.get(),
                    // The shared proxy router is created on first use.
                    proxyManager = ProxyManagerHolder.instance
                        ?: ProxyRouter(ComponentRegistry.coreComponent.tapsellConfig()).also {
                            // The new router is stored in ProxyManagerHolder, so other users of
                            // the holder get the same router instead of creating another one.
                            ProxyManagerHolder.instance = it
                        },
                )
            }
            return instance!!
        }

        /**
         * Returns the same cached provider as get(), which creates it on the first call.
         */
        fun provider(): MediationSentryDataProvider = get()
    }
}
