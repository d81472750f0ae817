package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

abstract class AppOpenAdapter : Adapter {
    /**
     * This is fixed and final, so registering under AdType.APP_OPEN always passes the registry's
     * type check.
     */
    final override val type: AdType = AdType.APP_OPEN

    abstract fun requestNewAd(
        request: AdapterRequest.AppOpen,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    /**
     * Any request that is not AdapterRequest.AppOpen throws InvalidAdapterException. The inner
     * call resolves to the typed overload because `it` already has the AppOpen type, so it does
     * not recurse.
     */
    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = (request as? AdapterRequest.AppOpen)?.let {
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
        options: AdOptions.AppOpen,
        activity: Activity,
        listener: AdapterAdStateListener.AppOpen
    )

    override fun throwInvalidAdapterError(): Nothing = throw InvalidAdapterException(this)
}
