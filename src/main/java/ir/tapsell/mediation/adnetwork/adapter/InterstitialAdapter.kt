package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * The type is fixed to INTERSTITIAL, so the registry accepts this only under that key.
 */
abstract class InterstitialAdapter : Adapter {
    final override val type: AdType = AdType.INTERSTITIAL

    abstract fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    /**
     * A request of any other subtype throws InvalidAdapterException. The cast result makes the
     * call bind to the Interstitial overload, not back to this one.
     */
    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = (request as? AdapterRequest.Interstitial)?.let {
        this.requestNewAd(it, activity, listener)
    } ?: throwInvalidAdapterError()

    /**
     * This function should show an ad from this adapter.
     * @param[id] id of the ad to show.
     * @param[options] user options for showing the ad.
     * @param[activity] activity which the ad should be shown from, if needed by the adapter.
     * @param[listener] listener which should receive events from the ad.
     */
    abstract fun showAd(
        id: String,
        options: AdOptions.Interstitial,
        activity: Activity,
        listener: AdapterAdStateListener.Interstitial
    )

    override fun throwInvalidAdapterError(): Nothing = throw InvalidAdapterException(this)
}
