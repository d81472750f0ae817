/*
 * Builds a banner view for one mediation request id and starts its load. The BannerEventListener
 * set on the view then reports the outcome for that id through the request listener.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.BannerEventListener
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.models.SdkPlatformEnum

internal class BannerCreateAction(
    private val activity: Activity?,
    private val adapter: LegacyBannerAdapter,
    private val bannerType: TapsellBannerType,
    private val request: AdapterRequest.Banner,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
) : () -> Unit {
    override fun invoke() {
        // Without an activity, the adapter's context builds the view, and that view's own context
        // is then used for loading.
        val tapsellView: TapsellBannerView =
            TapsellBannerView(
                activity ?: adapter.context,
                bannerType,
                request.zoneId
            )
        tapsellView.setEventListener(
            BannerEventListener(listener, requestId, adapter, tapsellView)
        )
        // Marks the load as coming from mediation and passes the platform mapped by toDevPlatform,
        // with the same zone and size used to build the view.
        tapsellView.loadAd(
            activity ?: tapsellView.context,
            request.zoneId,
            SdkPlatformEnum.MEDIATION,
            toDevPlatform(platform()),
            bannerType
        )
    }
}
