/*
 * When invoked, configures and starts a native video ad load. The result goes to a
 * NativeVideoLoadCallback that holds the adapter and the listener.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.R_2
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeVideoLoadCallback
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoader

/**
 * Builds a [TapsellNativeVideoAdLoader] with the native layout and view ids and loads
 * the ad through a [NativeVideoLoadCallback].
 */
internal class LoadNativeVideoAdAction(
    private val adapter: NativeVideoAdapter,
    private val options: AdOptions.Native,
    private val context: Context,
    private val adId: String,
    private val listener: AdNetworkRequestListener,
    private val tag: String,
) : () -> Unit {
    /**
     * The callback receives tag as its adId and this adId as adKey. loadAd itself is given adId,
     * along with the SDK platform mapped from platform().
     */
    override fun invoke() {
        // The video starts muted, with the mute button shown and the fullscreen button hidden.
        // Autostart on screen follows options.autoPlay.
        val adLoaderBuilder = TapsellNativeVideoAdLoader.Builder()
            .setContentViewTemplate(R_2.layout.native_layout)
            .setMuteVideoBtnEnabled(true)
            .setMuteVideo(true)
            .setFullscreenBtnEnabled(false)
            .setAutoStartVideoOnScreenEnabled(options.autoPlay)
        // These ids must match views in R_2.layout.native_layout, because
        // BaseNativeAdAdapter.copyNativeViews finds the rendered views by the same NativeViewIds.
        adLoaderBuilder.setCTAButtonId(NativeViewIds.cta)
            .setDescriptionId(NativeViewIds.description)
            .setLogoId(NativeViewIds.logo)
            .setSponsoredId(NativeViewIds.sponsored)
            .setTitleId(NativeViewIds.title)
            .setVideoId(NativeViewIds.video)
            .loadAd(
                context,
                adId,
                null,
                1,
                SdkPlatformEnum.MEDIATION,
                PlatformMapper.toSdkPlatform(platform()),
                NativeVideoLoadCallback(
                    listener = listener,
                    adId = tag,
                    adapter = adapter,
                    adKey = adId,
                ),
            )
    }
}
