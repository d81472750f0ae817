package ir.tapsell.mediation.ad

import ir.tapsell.mediation.ad.request.state.RequestStateHolder

/** Holds the one store of filled ads. */
internal object AdFillStoreLocator {
    var instance: AdFillStore? = null

    fun get(): AdFillStore = instance ?: AdFillStore(RequestStateHolder.get()).also { instance = it }
}
