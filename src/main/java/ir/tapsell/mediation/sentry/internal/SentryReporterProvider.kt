/*
 * Lazily builds one SentryEventReporter and caches it in a companion field. provide() returns the
 * cached reporter if one exists. Otherwise it builds one from the core component, taking the
 * device info provider, network courier and config from their holders, or creating each and
 * storing it back. Calls after the first return the same instance.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class SentryReporterProvider : Provider<SentryEventReporter> {
    companion object {
        private var reporter: SentryEventReporter? = null
        fun provide(): SentryEventReporter = reporter
                ?: SentryEventReporter(
                        context = CoreComponentHolder.coreComponent.context(),
                        googleServicesHelper = CoreComponentHolder.coreComponent.googleServicesHelper(),
                        deviceInfoHelper = CoreComponentHolder.coreComponent.deviceInfoHelper(),
                        deviceInfoProvider = AndroidIdProviderHolder.instance ?: DeviceInfoProvider(
                                context = CoreComponentHolder.coreComponent.context(),
                                deviceInfoHelper = CoreComponentHolder.coreComponent.deviceInfoHelper(),
                        ).also {
                            // Storing the new provider lets later builders reuse this instance
                            // instead of creating another one.
                            AndroidIdProviderHolder.instance = it
                        },
                        deviceIdHelper = CoreComponentHolder.coreComponent.deviceIdHelper(),
                        applicationInfoHelper = CoreComponentHolder.coreComponent.applicationInfoHelper(),
                        networkCourier = NetworkCourierHolder.instance ?: SentryNetworkCourier(
                                moshi = CoreComponentHolder.coreComponent.tapsellMoshi(),
                                serviceGenerator = CoreComponentHolder.coreComponent.serviceGenerator(),
                        ).also {
                            // The courier is shared through its holder, so its client and adapters
                            // are the ones any other holder user sees.
                            NetworkCourierHolder.instance = it
                        },
                        config = SentryConfigHolder.instance ?: SentryConfig(
                                coreConfig = CoreComponentHolder.coreComponent.tapsellConfig()
                        ).also {
                            SentryConfigHolder.instance = it
                        },
                ).also {
                    // Once this is cached, the core component is consulted only on the first
                    // provide(), and the companion field is never reset here.
                    reporter = it
                }

        /**
         * The periodic crash report handler.
         */
        fun get(): SentryReporter = SentryReporterHolder.provide()

    }
}
