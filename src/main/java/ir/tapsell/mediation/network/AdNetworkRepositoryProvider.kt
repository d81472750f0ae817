/*
 * Lazily builds one shared AdNetworkRepository on the first get() call and returns that instance
 * afterwards. The network and SIM helpers are reused from their holders when present; otherwise
 * they are created from the core context and stored back into the holders for other users. The
 * rest of the dependencies come from ComponentLocator.coreComponent, which must be ready before
 * the first call.
 */
package ir.tapsell.mediation.network

import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentLocator
import ir.tapsell.mediation.utils.NetworkTypeDetector
import ir.tapsell.mediation.utils.NetworkTypeDetectorHolder
import ir.tapsell.mediation.utils.SimInfoHelperHolder
import ir.tapsell.mediation.utils.TelephonyProvider

internal abstract class AdNetworkRepositoryProvider : Provider<AdNetworkRepository> {

    companion object {
        private var repository: AdNetworkRepository? = null

        fun get(): AdNetworkRepository {
            if (repository == null) {
                // Storing the new detector in the holder lets other code that reads
                // NetworkTypeDetectorHolder share this same instance.
                val networkInfoHelper = NetworkTypeDetectorHolder.instance
                    ?: NetworkTypeDetector(ComponentLocator.coreComponent.context())
                        .apply { NetworkTypeDetectorHolder.instance = this }

                val simInfoHelper = SimInfoHelperHolder.instance
                    ?: TelephonyProvider(ComponentLocator.coreComponent.context())
                        .apply { SimInfoHelperHolder.instance = this }

                repository = AdNetworkRepository(
                    networkInfoHelper = networkInfoHelper,
                    simInfoHelper = simInfoHelper,
                    applicationInfoHelper = ComponentLocator.coreComponent.applicationInfoHelper(),
                    tapsellConfig = ComponentLocator.coreComponent.tapsellConfig(),
                    moshi = ComponentLocator.coreComponent.tapsellMoshi(),
                    serviceGenerator = ComponentLocator.coreComponent.serviceGenerator(),
                )
            }
            // The !! cannot fail, because the branch above assigns repository whenever it was
            // null.
            return repository!!
        }
    }
}
