/*
 * Shows a banner ad as a no-argument function. Invoking it gets the show courier and calls withAd
 * for the ad id with a ShowBanner callback.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.ShowBanner
import ir.tapsell.mediation.ad.views.banner.BannerContainer

class ShowBannerAdAction(
    private val adId: String,
    private val container: BannerContainer,
    private val activity: Activity,
    private val listener: AdStateListener.Banner?
) : () -> Unit {
    /**
     * The callback receives the courier, the BannerContainer, the id, the activity and the
     * optional listener. Only the listener may be null, and a null component or courier means
     * withAd is never called.
     */
    override fun invoke() {
        ComponentLocator.getComponent(
            "Unable to show banner ad."
        )?.showCourier()?.also { courier ->
            courier.withAd(
                adUnitId = adId,
                showCallback = ShowBanner(
                    manager = courier,
                    container = container,
                    adId = adId,
                    activity = activity,
                    listener = listener
                )
            )
        }
    }
}
