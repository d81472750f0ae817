/*
 * Interstitial adapter that loads ads into one AdShowHolder and shows them from it. requestNewAd
 * queues one FullScreenRequestAction per mediation request id on the UI executor, and all of them
 * report to the same listener. showAd passes the id, activity and listener to that same holder, so
 * a show can only reach what this instance's requests loaded.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class LegacyInterstitialAdapter(private val context: Context) : InterstitialAdapter() {
    /**
     * There is one holder per adapter instance, shared by every request and show that goes through
     * this adapter.
     */
    private val interstitialProvider = AdShowHolder(AdType.INTERSTITIAL)
    override fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        for (mediationRequestId in request.mediationRequestIds) {
            // The activity is used as the context when there is one; otherwise the constructor's
            // context is used.
            uiExecutor(
                FullScreenRequestAction(
                    activity ?: context,
                    request.zoneId,
                    interstitialProvider,
                    listener,
                    mediationRequestId
                )
            )
        }
    }

    override fun showAd(
        id: String,
        options: AdOptions.Interstitial,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial,
    ) {
        interstitialProvider.showAd(activity, id, listener)
    }
}
