/*
 * Handles the banner side of native ads. showBanner inflates the SDK's native banner template into
 * a scratch container, binds the stored ad info to it, and then calls onShown. fillNativeLayout
 * then moves the banner image out of that container into the mediation view's media area.
 * destroyAd also drops the id from pendingIds, on top of what the base class clears.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.legacy.R
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannerShowListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager

internal class NativeBannerProvider : BaseNativeAdAdapter() {

    override fun destroyAd(id: String) {
        super.destroyAd(id)
        // Dropping the id here stops a destroyed batched request from being paired with a result
        // that arrives later.
        pendingIds.remove(id)
    }

    override fun showBanner(
        activity: Activity,
        id: String,
        adInfo: NativeAdInfo,
        dummyContainer: FrameLayout,
        listener: AdapterAdStateListener.Native,
        onShown: BindNativeViewAction
    ) {
        // The template's view ids come from NativeViewIds, so fillNativeLayout can later find the
        // banner by the same id.
        val view: TapsellNativeBannerViewManager =
            TapsellNativeBannerManager.Builder()
                .setParentView(dummyContainer)
                .withShowListener(NativeBannerShowListener(listener))
                .setContentViewTemplate(R.layout.native_layout)
                .setBannerId(NativeViewIds.banner)
                .setLogoId(NativeViewIds.logo)
                .setTitleId(NativeViewIds.title)
                .setDescriptionId(NativeViewIds.description)
                .setCTAButtonId(NativeViewIds.cta)
                .setSponsoredId(NativeViewIds.sponsored)
                .inflateTemplate(activity)
        // adInfo.info must be a String here. The banner load handlers only store non-null Strings,
        // and any other value would fail the cast.
        TapsellNativeBannerManager.bindAd(
            activity,
            view,
            adInfo.zoneId,
            adInfo.info as String
        )
        onShown()
    }

    override fun fillNativeLayout(dummyContainer: FrameLayout, nativeAd: NativeAdView) {
        // Moves the SDK's banner image into the media view and forwards clicks to it
        nativeAd.mediaView?.let { layout ->
            val dummyBanner = dummyContainer.findViewById<ImageView>(NativeViewIds.banner)
            // When there is no banner view, or imageOf returns null for it, the media view becomes
            // INVISIBLE, which keeps its space in the layout.
            if (dummyBanner == null || BaseNativeAdAdapter.imageOf(dummyBanner) == null) {
                layout.visibility = View.INVISIBLE
            } else {
                // detachView runs before addView because Android throws when adding a view that
                // already has a parent.
                layout.addView(dummyBanner.apply { detachView() })
                // Clicks on the media view are replayed on the SDK's banner view, so the SDK's own
                // click handling runs.
                layout.setOnClickListener { forwardClick(dummyBanner, it) }
            }
        }
    }

    companion object {
        /**
         * callOnClick only calls the banner's attached click listener, without the extra actions
         * that performClick adds.
         */
        private fun forwardClick(dummyBanner: ImageView, view: View) {
            dummyBanner.callOnClick()
        }
    }
}
