package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdOptions

/**
 * The type is fixed to BANNER, and only AdapterRequest.Banner is accepted for requests.
 */
internal abstract class BannerAdapter: Adapter{
    final override val type: AdType = AdType.BANNER

    abstract fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    /**
     * A non-Banner request throws InvalidAdapterException. Passing the cast `it` selects the
     * abstract Banner overload rather than recursing into this method.
     */
    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = (request as? AdapterRequest.Banner)?.let {
        this.requestNewAd(it, activity, listener)
    } ?: throwInvalidAdapterError()

    /**
     * This function should show an ad from this adapter.
     * @param[id] id of the ad to show.
     * @param[container] the {@link [BannerContainer]} that the ad should be put in
     * @param[options] user options for showing the ad.
     * @param[activity] activity which the ad should be shown from, if needed by the adapter.
     * @param[listener] listener which should receive events from the ad.
     */
    abstract fun showAd(
        id: String,
        container: BannerContainer,
        options: AdOptions.Banner,
        activity: Activity,
        listener: AdapterAdStateListener.Banner
    )

    /**
     * Destroys the banner with the given id.
     */
    abstract fun destroyBanner(id: String)

    override fun throwInvalidAdapterError(): Nothing = throw InvalidAdapterException(this)
}
