package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.request.state.RequestStateHolder
import ir.tapsell.mediation.ad.waterfall.WaterfallProviderHolder
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistryHolder
import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentLocator
import ir.tapsell.mediation.utils.NetworkTypeDetectorHolder

internal abstract class AdRequestManagerHolder private constructor() {
    companion object {
        /**
         * The manager is created on the first get() and reused after that. Its dependencies come
         * from their holders at that moment.
         */
        private var instance: RequestHandler? = null
        fun get(): RequestHandler {
            if (instance == null) {
                instance = RequestHandler(
                        WaterfallProviderHolder.get(),
                        RequestStateHolder.get(),
                        AdapterRegistryHolder.get(),
                        NetworkTypeDetectorHolder.get(),
                        // gdpr's consent request (LifecycleConsentRequest) is not in the build yet
                        null,
                        ComponentLocator.coreComponent.tapsellConfig()
                )
            }
            // The instance was assigned just above if it was null, so it is non-null here.
            return instance!!
        }
    }
}
