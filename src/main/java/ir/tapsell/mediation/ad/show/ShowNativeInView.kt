/*
 * A (Boolean) -> Unit callback that ignores its flag and hands the ad id, the given native view,
 * the activity and the listener to the handler's showNativeInView.
 */
package ir.tapsell.mediation.ad.show

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.views.ntv.NativeAdView

internal class ShowNativeInView(
    private val manager: AdShowManager,
    private val adId: String,
    private val view: NativeAdView,
    private val activity: Activity,
    private val listener: AdStateListener.Native?,
) : (Boolean) -> Unit {


    override fun invoke(success: Boolean) {
        manager.handler.showNativeInView(adId, view, activity, listener)
    }

}
