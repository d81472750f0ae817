/*
 * Starts a batch load of native video ads from the Tapsell SDK for a list of ids. Every id is
 * first queued in the adapter's pendingIds. A loader is then configured with the adapter's native
 * layout, muted video with a mute button, no fullscreen button and autoplay taken from the
 * options. The result goes to RequestNewAdsCallback.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.R
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.RequestNewAdsCallback
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoader

internal class LoadNativeAdsAction(
    private val adapter: NativeVideoAdapter,
    private val adIds: List<String>,
    private val options: AdOptions.Native,
    private val context: Context,
    private val adId: String,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {

    override fun invoke() {
        // The ids are queued before the request starts, so code that reads
        // pendingIds.firstOrNull(), such as failRequest and RegisterLoadedAdAction2, finds them.
        adapter.pendingIds.addAll(adIds)

        val nativeAdBuilder = TapsellNativeVideoAdLoader.Builder()
            .setContentViewTemplate(R.layout.native_layout)
            .setMuteVideoBtnEnabled(true)
            .setMuteVideo(true)
            .setFullscreenBtnEnabled(false)
            .setAutoStartVideoOnScreenEnabled(options.autoPlay)

        nativeAdBuilder.setCTAButtonId(NativeViewIds.cta)
            .setDescriptionId(NativeViewIds.description)
            .setLogoId(NativeViewIds.logo)
            .setSponsoredId(NativeViewIds.sponsored)
            .setTitleId(NativeViewIds.title)
            .setVideoId(NativeViewIds.video)
            .loadMultipleAds(context, adId, adIds.size, SdkPlatformEnum.MEDIATION,
                PlatformMapper.toSdkPlatform(platform()),
                RequestNewAdsCallback(adapter, adId, listener))
    }
}
