/*
 * Places a banner view inside the container it is shown in, and is run through uiExecutor by the
 * banner adapter's showAd.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.view.Gravity
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.sdk.bannerads.TapsellBannerView

internal class BannerAttachAction(
    private val adapter: LegacyBannerAdapter,
    private val bannerView: TapsellBannerView,
    private val container: BannerContainer,
) : () -> Unit {
    override fun invoke() {
        // Keeps any width and height the view already has, falling back to full width and content
        // height, and centers it in the frame.
        bannerView.layoutParams = FrameLayout.LayoutParams(
            bannerView.layoutParams?.width ?: FrameLayout.LayoutParams.MATCH_PARENT,
            bannerView.layoutParams?.height ?: FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        container.addView(bannerView)
    }
}
