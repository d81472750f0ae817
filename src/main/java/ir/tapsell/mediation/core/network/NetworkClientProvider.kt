/*
 * Lazily builds one cached NetworkClient for the process. It reuses the CoreConfig, TapsellMoshi
 * and ServiceGenerator already stored in their holders, and creates and stores any that are
 * missing so later readers of those holders get the same objects. Once the client exists, later
 * calls return it without touching the holders.
 */
package ir.tapsell.mediation.core.network

import ir.tapsell.mediation.core.di.OkHttpClientProvider
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.CoreConfigHolder
import ir.tapsell.mediation.core.internal.StorageProvider
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProviderFactory
import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class NetworkClientProvider : Provider<NetworkClient> {
    companion object {
        private var instance: NetworkClient? = null

        fun getInstance(): NetworkClient {
            if (instance == null) {
                val deviceInfoModelProvider
                    : DeviceInfoModelProvider = DeviceInfoModelProviderFactory.provide()
                // With no stored CoreConfig, one is built from the shared Moshi (created and
                // stored first if absent) and the shared storage, then stored.
                val coreConfig: CoreConfig =
                    CoreConfigHolder.instance
                        ?: kotlin.run {
                            val moshi: TapsellMoshi =
                                MoshiHolder.instance
                                    ?: TapsellMoshi().also { MoshiHolder.instance = it }
                            val storage: TapsellStorage = StorageProvider.instance()
                            CoreConfig(
                                moshi,
                                storage,
                            ).also { CoreConfigHolder.instance = it }
                        }
                // If the config branch above ran, this finds the Moshi it stored; otherwise a
                // TapsellMoshi is created and stored if the holder is still empty.
                val moshi: TapsellMoshi =
                    MoshiHolder.instance
                        ?: TapsellMoshi().also { MoshiHolder.instance = it }
                // The ServiceGenerator, and with it the OkHttpClient, is shared through its holder
                // and created only when none is stored yet.
                val serviceGenerator: ServiceGenerator =
                    ServiceGeneratorHolder.instance
                        ?: kotlin.run {
                            val okHttpClient = OkHttpClientProvider.okHttpClient()
                            ServiceGenerator(okHttpClient).also { ServiceGeneratorHolder.instance = it }
                        }
                instance =
                    NetworkClient(
                        deviceInfoModelProvider = deviceInfoModelProvider,
                        tapsellConfig = coreConfig,
                        moshi = moshi,
                        serviceGenerator = serviceGenerator,
                    )
            }
            // instance is non-null here because the branch above assigns it whenever it was null.
            return instance!!
        }
    }
}
