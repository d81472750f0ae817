/*
 * Destroys a stored pre-roll ad by its id. The task looks up the fill, gets the adapter for its
 * network and type, asks it to destroy the ad, and then drops the fill from the store.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter

class DestroyPreRollAdTask(val adId: String) : () -> Unit {
    override fun invoke() {
        ComponentLocator.component("Unable to destroy pre-roll ad.")?.showCourier()?.let { showCourier ->
            showCourier.showHandler.let {
                val adFillStore = it.adFillStore
                adFillStore.adsById[adId]?.let { adFill ->
                    it.getAdapter(adFill.network, adFill.type)
                        .let { adapter -> adapter as? PreRollAdapter }?.apply {
                            // The destroy call and the removal happen only when the adapter is a
                            // PreRollAdapter. Any other adapter leaves the fill stored.
                            destroyAd(adFill.id)
                            it.adFillStore.adsById.remove(adFill.id)
                        }
                }
            }
        }
    }
}
