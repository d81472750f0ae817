// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): a banner view that fills from
// the stand-in ad server and shows the ad's title; a tap on it is the ad's click.
package ir.tapsell.sdk.bannerads

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import ir.tapsell.sdk.StandInAdService
import ir.tapsell.sdk.StandInFill
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.Platform

enum class TapsellBannerType(val widthDp: Int, val heightDp: Int) {
    BANNER_320x50(320, 50),
    BANNER_300x250(300, 250),
    BANNER_320x100(320, 100),
    BANNER_250x250(250, 250),
}

interface TapsellBannerViewEventListener {
    fun onRequestFilled()

    fun onNoAdAvailable()

    fun onNoNetwork()

    fun onError(message: String?)

    fun onClick()
}

class TapsellBannerView(context: Context, bannerType: TapsellBannerType, val zoneId: String) :
    FrameLayout(context) {
    private var eventListener: TapsellBannerViewEventListener? = null

    init {
        val density = context.resources.displayMetrics.density
        layoutParams = LayoutParams(
            (bannerType.widthDp * density).toInt(),
            (bannerType.heightDp * density).toInt()
        )
    }

    fun setEventListener(listener: TapsellBannerViewEventListener?) {
        eventListener = listener
    }

    fun loadAd(
        context: Context,
        zoneId: String,
        sdkPlatform: SdkPlatformEnum,
        devPlatform: Platform?,
        bannerType: TapsellBannerType,
    ) {
        // In this stub, sdkPlatform, devPlatform and bannerType go unused, and the banner shows
        // only the ad's title as centred text, where the Tapsell SDK shows the banner creative it
        // was served.
        StandInAdService.fetch(zoneId, 1) { result ->
            val listener = eventListener
            when (result) {
                is StandInFill.Filled -> {
                    val ad = result.ads.first()
                    StandInAdService.ads.remove(ad.id)
                    removeAllViews()
                    addView(TextView(context).apply {
                        text = ad.title
                        gravity = Gravity.CENTER
                    }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    setOnClickListener { eventListener?.onClick() }
                    listener?.onRequestFilled()
                }
                StandInFill.NoFill -> listener?.onNoAdAvailable()
                StandInFill.NoNetwork -> listener?.onNoNetwork()
                is StandInFill.Error -> listener?.onError(result.message)
            }
        }
    }

    fun destroy() {
        eventListener = null
        setOnClickListener(null)
        removeAllViews()
    }
}
