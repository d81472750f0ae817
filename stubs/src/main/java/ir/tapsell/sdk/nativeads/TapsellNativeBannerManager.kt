// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt): native banner ads, filled from
// the stand-in ad server and bound into the app's template.
package ir.tapsell.sdk.nativeads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ir.tapsell.sdk.StandInAdService
import ir.tapsell.sdk.StandInFill
import ir.tapsell.sdk.TapsellAdRequestListener
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.Platform

interface NativeAdShowListener {
    fun onAdClicked()

    fun onShowFailure(exception: Exception)
}

/** A template inflated into its parent, waiting for an ad to bind. */
class TapsellNativeBannerViewManager internal constructor(
    internal val root: View,
    internal val ids: NativeTemplateIds,
    internal val showListener: NativeAdShowListener?,
)

object TapsellNativeBannerManager {
    @JvmStatic
    fun getAd(
        context: Context,
        zoneId: String,
        sdkPlatform: SdkPlatformEnum,
        devPlatform: Platform?,
        listener: TapsellAdRequestListener,
    ) = getMultipleAds(context, zoneId, 1, sdkPlatform, devPlatform, listener)

    /** Each filled ad comes in its own onAdAvailable; a request that fills none gets onError. */
    @JvmStatic
    fun getMultipleAds(
        context: Context,
        zoneId: String,
        count: Int,
        sdkPlatform: SdkPlatformEnum,
        devPlatform: Platform?,
        listener: TapsellAdRequestListener,
    ) {
        StandInAdService.fetch(zoneId, count) { result ->
            when (result) {
                is StandInFill.Filled -> result.ads.forEach { listener.onAdAvailable(it.id) }
                StandInFill.NoFill -> listener.onError("No ad available")
                StandInFill.NoNetwork -> listener.onError("No network")
                is StandInFill.Error -> listener.onError(result.message)
            }
        }
    }

    @JvmStatic
    fun bindAd(context: Context, view: TapsellNativeBannerViewManager, zoneId: String, adId: String) {
        val ad = StandInAdService.ads[adId]?.takeIf { it.zoneId == zoneId }
        if (ad == null) {
            view.showListener?.onShowFailure(IllegalStateException("No ad with id $adId in zone $zoneId"))
            return
        }
        view.ids.bind(view.root, ad) { view.showListener?.onAdClicked() }
        // The banner image view gets a plain light-gray fill in this stub, where the Tapsell SDK
        // loads the ad's own image into it.
        view.root.findViewById<ImageView>(view.ids.banner)?.setImageDrawable(ColorDrawable(Color.LTGRAY))
    }

    class Builder {
        private val ids = NativeTemplateIds()
        private var parent: ViewGroup? = null
        private var showListener: NativeAdShowListener? = null

        fun setParentView(parent: ViewGroup) = apply { this.parent = parent }
        fun withShowListener(listener: NativeAdShowListener) = apply { showListener = listener }
        fun setContentViewTemplate(layoutId: Int) = apply { ids.template = layoutId }
        fun setBannerId(id: Int) = apply { ids.banner = id }
        fun setLogoId(id: Int) = apply { ids.logo = id }
        fun setTitleId(id: Int) = apply { ids.title = id }
        fun setDescriptionId(id: Int) = apply { ids.description = id }
        fun setCTAButtonId(id: Int) = apply { ids.callToAction = id }
        fun setSponsoredId(id: Int) = apply { ids.sponsored = id }

        fun inflateTemplate(context: Context): TapsellNativeBannerViewManager {
            val parent = checkNotNull(parent) { "setParentView was not called" }
            val root = LayoutInflater.from(context).inflate(ids.template, parent, false)
            parent.addView(root)
            return TapsellNativeBannerViewManager(root, ids, showListener)
        }
    }
}
