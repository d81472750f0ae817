/*
 * Shows a multi-page billboard ad inside a fixed-size box centered in the given container. The
 * init block creates the registry shared by banner ads, together with its notifier, the first time
 * a banner ad is built. onCreate builds the page layout and the box around it, and onDraw then
 * renders the first page through the base class.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

internal class BannerBillboardAd(ad: AdData, container: FrameLayout) :
    BillboardAdBase(ad, container) {

    private val adIdRegistry: AdIdRegistry
    init {
        if (BannerStoreProvider.instance == null) {
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            BannerStoreProvider.instance = AdIdRegistry(AdActionsHolder.instance!!)
        }
        // Every banner ad after the first reuses the registry stored in BannerStoreProvider.
        adIdRegistry = BannerStoreProvider.instance!!
    }

    override fun onCreate(context: Context) {
        pageLayout = createLayout()
        // Clearing first leaves the box added below as the container's only child.
        container.removeAllViews()
        val adBox = FrameLayout(context)
        // An ad with no registered size falls back to 320x50, and both sides are scaled for the
        // screen density.
        val size = adIdRegistry.bannerSizes[ad.id] ?: BannerSize.BANNER_320_50
        adBox.layoutParams = FrameLayout.LayoutParams(
            size.width.scaleForDensity(context),
            size.height.scaleForDensity(context),
            Gravity.CENTER
        )
        adBox.addView(pageLayout)
        container.addView(adBox)
    }

    @Throws(IllegalAdStateException::class)
    override fun onDraw(context: Context) {
        drawCurrentPage()
    }

    override fun dismiss() {
        dismissHandler.notifyDestroy(ad.id)
    }
}
