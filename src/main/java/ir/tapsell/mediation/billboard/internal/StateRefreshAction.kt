/*
 * Passes the ad and its adId to appendToList on the shared store's states map.
 */
package ir.tapsell.mediation.billboard.internal

internal class StateRefreshAction(
    val store: AdStateStoreHolder,
    val ad: VideoBillboardAd
) : () -> Unit {
    override fun invoke() {
        store.states.appendToList(ad.adId, ad)
    }
}
