/*
 * Shows a loaded native ad in a NativeAdViewContainer. The task gives the show courier a
 * ShowNative action built from the container, the ad id, the activity and the optional listener.
 * If the component lookup returns null, nothing happens.
 */
package ir.tapsell.mediation

import android.app.Activity

import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.ShowNative
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

class ShowNativeTask(
    val adId: String,
    val container: NativeAdViewContainer,
    val activity: Activity,
    val listener: AdStateListener.Native?
) : () -> Unit {
    override fun invoke() {
        ComponentLocator.component("Unable to show native ad.")
            ?.showCourier()
            ?.let { courier ->
                courier.showAd(adId, ShowNative(courier, this.container, adId, activity, listener))
            }
    }
}
