// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): native video ads, filled from
// the stand-in ad server. There is no video to play: the template's video frame holds a plain view,
// and pause/resume only keep the state the caller reads.
package ir.tapsell.sdk.nativeads

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.sdk.StandInAd
import ir.tapsell.sdk.StandInAdService
import ir.tapsell.sdk.StandInFill
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.Platform

interface TapsellNativeVideoAdLoadListener {
    fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd)

    fun onNoAdAvailable()

    fun onNoNetwork()

    fun onError(message: String)
}

interface TapsellNativeVideoAdShowListener {
    fun onAdClicked()

    fun onAdFinished(adId: String)
}

class TapsellNativeVideoAd internal constructor(
    private val context: Context,
    private val ad: StandInAd,
    private val ids: NativeTemplateIds,
    private val autoStart: Boolean,
) {
    class AdWrapper {
        var isPaused = false
            internal set
        var isVideoStarted = false
            internal set
    }

    val adWrapper = AdWrapper()
    private var showListener: TapsellNativeVideoAdShowListener? = null

    fun setShowListener(listener: TapsellNativeVideoAdShowListener?) {
        showListener = listener
    }

    fun addToParentView(parent: ViewGroup) {
        val root = LayoutInflater.from(context).inflate(ids.template, parent, false)
        parent.addView(root)
        ids.bind(root, ad) { showListener?.onAdClicked() }
        root.findViewById<FrameLayout>(ids.video)?.addView(
            View(context).apply { setBackgroundColor(Color.BLACK) },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        adWrapper.isVideoStarted = autoStart
    }

    fun pauseVideo() {
        adWrapper.isPaused = true
    }

    fun resumeVideo() {
        adWrapper.isPaused = false
        adWrapper.isVideoStarted = true
    }
}

class TapsellNativeVideoAdLoader private constructor() {
    class Builder {
        private val ids = NativeTemplateIds()
        private var autoStart = false

        fun setContentViewTemplate(layoutId: Int) = apply { ids.template = layoutId }
        /**
         * These three ignore their argument in this stub, where the Tapsell SDK uses them to set
         * up the player's mute and fullscreen controls.
         */
        fun setMuteVideoBtnEnabled(enabled: Boolean) = this
        fun setMuteVideo(muted: Boolean) = this
        fun setFullscreenBtnEnabled(enabled: Boolean) = this
        fun setAutoStartVideoOnScreenEnabled(enabled: Boolean) = apply { autoStart = enabled }
        fun setCTAButtonId(id: Int) = apply { ids.callToAction = id }
        fun setDescriptionId(id: Int) = apply { ids.description = id }
        fun setLogoId(id: Int) = apply { ids.logo = id }
        fun setSponsoredId(id: Int) = apply { ids.sponsored = id }
        fun setTitleId(id: Int) = apply { ids.title = id }
        fun setVideoId(id: Int) = apply { ids.video = id }

        fun loadAd(
            context: Context,
            zoneId: String,
            tag: String?,
            count: Int,
            sdkPlatform: SdkPlatformEnum,
            devPlatform: Platform?,
            listener: TapsellNativeVideoAdLoadListener,
        ) = loadMultipleAds(context, zoneId, count, sdkPlatform, devPlatform, listener)

        /** Each filled ad comes in its own onRequestFilled. */
        fun loadMultipleAds(
            context: Context,
            zoneId: String,
            count: Int,
            sdkPlatform: SdkPlatformEnum,
            devPlatform: Platform?,
            listener: TapsellNativeVideoAdLoadListener,
        ) {
            StandInAdService.fetch(zoneId, count) { result ->
                when (result) {
                    is StandInFill.Filled -> result.ads.forEach {
                        StandInAdService.ads.remove(it.id)
                        listener.onRequestFilled(TapsellNativeVideoAd(context, it, ids, autoStart))
                    }
                    StandInFill.NoFill -> listener.onNoAdAvailable()
                    StandInFill.NoNetwork -> listener.onNoNetwork()
                    is StandInFill.Error -> listener.onError(result.message)
                }
            }
        }
    }
}
