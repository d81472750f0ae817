/*
 * Builds the shared AdShowHandler on first use and creates any missing dependency in its locator
 * along the way. Each locator is checked for null before it is filled, so an instance that is
 * already set is reused. The nesting fixes the build order. The request state registry comes
 * first, then the state maps, then the fill store. The lifecycle comes before the adapter
 * provider, and the context holder is built last from the core component.
 */
package ir.tapsell.mediation.ad.show

import ir.tapsell.mediation.ad.AdFillStore
import ir.tapsell.mediation.ad.AdFillStoreLocator
import ir.tapsell.mediation.ad.request.state.RequestStateHolder
import ir.tapsell.mediation.ad.request.state.RequestStateMaps
import ir.tapsell.mediation.ad.request.state.RequestStateRegistry
import ir.tapsell.mediation.ad.request.state.RequestStateSingleton
import ir.tapsell.mediation.ad.views.ntv.ContextHolder
import ir.tapsell.mediation.ad.views.ntv.NativeLayoutInflaterLocator
import ir.tapsell.mediation.adnetwork.adapter.AdapterProvider
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistryLocator
import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentLocator
import ir.tapsell.mediation.internal.InternalServiceLocator
import ir.tapsell.mediation.internal.MediatorLifecycle
import ir.tapsell.mediation.report.ReportManagerProvider

internal abstract class AdShowHandlerProvider : Provider<AdShowHandler> {

    companion object {
        var instance: AdShowHandler? = null

        // Lazily builds the show handler together with its dependencies
        fun get(): AdShowHandler {
            // Once the handler is set, every check below is skipped and the cached handler is
            // returned.
            if (instance == null) {
                if (AdFillStoreLocator.instance == null) {
                    // The request state chain is built only when the fill store locator is empty,
                    // so a fill store that is already set skips that chain entirely.
                    if (RequestStateHolder.instance == null) {
                        if (RequestStateSingleton.instance == null) {
                            RequestStateSingleton.instance =
                                RequestStateRegistry()
                        }
                        RequestStateHolder.instance = RequestStateMaps(
                            RequestStateSingleton.instance!!
                        )
                    }
                    AdFillStoreLocator.instance = AdFillStore(
                        RequestStateHolder.instance!!
                    )
                }
                if (AdapterRegistryLocator.instance == null) {
                    if (InternalServiceLocator.instance == null) {
                        InternalServiceLocator.instance =
                            MediatorLifecycle()
                    }
                    AdapterRegistryLocator.instance =
                        AdapterProvider(
                            InternalServiceLocator.instance!!
                        )
                }

                // Reads the context from the core component, so that component has to be available
                // by the first call that reaches this point.
                if (NativeLayoutInflaterLocator.instance == null) {
                    val context =
                        ComponentLocator.coreComponent.context()
                    NativeLayoutInflaterLocator.instance = ContextHolder(context)
                }
                // The report manager comes from its own provider, not from a locator checked here.
                instance = AdShowHandler(
                    AdFillStoreLocator.instance!!,
                    AdapterRegistryLocator.instance!!,
                    NativeLayoutInflaterLocator.instance!!,
                    ReportManagerProvider.get()
                )
            }
            return instance!!
        }
    }

}
