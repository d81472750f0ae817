/*
 * Stores a banner view under its request id, reports the request as successful, and then pushes an
 * impression into that id's behavior relay.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.bannerads.TapsellBannerView

internal class BannerLoadedAction(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val adapter: LegacyBannerAdapter,
    private val bannerView: TapsellBannerView,
) : () -> Unit {
    override fun invoke() {
        // Stored before onSuccess, so a showAd for this id made after the success report finds the
        // view.
        adapter.bannerViews[requestId] = bannerView
        listener.onSuccess(requestId, emptyList())
        adapter.impressionSubjects.fetchOrCreate(requestId).accept(true)
    }
}
