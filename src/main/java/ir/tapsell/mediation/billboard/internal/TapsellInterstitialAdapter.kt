/*
 * Serves as the interstitial adapter. requestNewAd turns the zone into an interstitial AdRequest
 * and loads it through AdRequestCourier, wrapping itself and the listener in AdRequestCallback.
 * showAd turns the id it is given into an internal ad id through adIdMap and runs ShowAdAction on
 * uiExecutor. An unknown id throws AdNotFoundException before any UI work.
 */
package ir.tapsell.mediation.billboard.internal

import android.app.Activity

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.internal.uiExecutor

internal class TapsellInterstitialAdapter(
    val loadCourier: AdRequestCourier,
    val showCourier: ShowCourier,
    val listenerNotifier: AdStateRegistrar
) : InterstitialAdapter() {
    /**
     * showAd reads this map by the id it is given; this class itself never writes to it.
     */
    val adIdMap = mutableMapOf<String, String>()

    override fun requestNewAd(request: AdapterRequest.Interstitial, activity: Activity?, listener: AdNetworkRequestListener) {
        val loadRequest = AdRequest.Interstitial(request.zoneId)
        loadCourier.loadAd(loadRequest, request.mediationRequestIds, AdRequestCallback(this, listener))
    }

    override fun showAd(id: String, adOptions: AdOptions.Interstitial, activity: Activity, listener: AdapterAdStateListener.Interstitial) {
        // Only ids with an entry can be shown; a missing entry ends in the exception below.
        val adId = adIdMap[id]
        if (adId != null) {
            val action = ShowAdAction(
                this,
                adId,
                listener
            )
            uiExecutor(action)
        } else {
            throw AdNotFoundException(
                AdNetwork.Name.Tapsell,
                type,
                id
            )
        }
    }
}
