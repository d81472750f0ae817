package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * The type is fixed to NATIVE, and only AdapterRequest.Native reaches the typed requestNewAd.
 */
internal abstract class NativeAdapter : Adapter {
    final override val type: AdType = AdType.NATIVE

    abstract fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    /**
     * Other request subtypes throw InvalidAdapterException. Because `it` has the Native type, the
     * call binds to the abstract overload and does not recurse.
     */
    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = (request as? AdapterRequest.Native)?.let {
        this.requestNewAd(it, activity, listener)
    } ?: throwInvalidAdapterError()

    /**
     * This function should show an ad from this adapter.
     * @param[id] id of the ad to show.
     * @param[adView] view that the ad should be displayed in.
     * @param[options] user options for showing the ad.
     * @param[activity] activity which the ad should be shown from, if needed by the adapter.
     * @param[listener] listener which should receive events from the ad.
     */
    abstract fun showAd(
        id: String,
        adView: NativeAdView,
        options: AdOptions.Native,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    )

    abstract fun destroyAd(id: String)

    override fun throwInvalidAdapterError(): Nothing = throw InvalidAdapterException(this)
}
