package ir.tapsell.mediation.adapter.legacy.internal


import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd

/** Stores the loaded ad in the adapter's `adInfos` and reports success to the listener. */
internal class RegisterLoadedAdAction(
    private val adapter: NativeVideoAdapter,
    private val adId: String,
    private val networkKey: String,
    private val ad: TapsellNativeVideoAd,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    /**
     * The ad is stored before onSuccess, so a show call made from the listener already finds it in
     * adInfos.
     */
    override fun invoke() {
        adapter.adInfos[adId] = NativeAdInfo(networkKey, ad)
        listener.onSuccess(adId, emptyList())
    }
}
