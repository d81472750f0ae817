/*
 * Shows a loaded native ad inside a NativeAdView the caller supplies. The task gives the show
 * courier a ShowNativeInView action for the ad id, along with the view, the activity and the
 * optional listener. If no component is returned, nothing is shown.
 */
package ir.tapsell.mediation

import android.app.Activity

import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.ShowNativeInView
import ir.tapsell.mediation.ad.views.ntv.NativeAdView

class ShowNativeInViewTask(
    val adId: String,
    val view: NativeAdView,
    val activity: Activity,
    val listener: AdStateListener.Native?
) : () -> Unit {
    override fun invoke() {
        ComponentLocator.component("Unable to show native ad.")
            ?.showCourier()
            ?.let { courier ->
                courier.showAd(adId, ShowNativeInView(courier, adId, view, activity, listener))
            }
    }
}
