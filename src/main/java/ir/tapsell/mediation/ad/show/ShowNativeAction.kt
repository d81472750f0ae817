/*
 * Defers a native ad show as a callback. When invoked with a view, it casts that view to
 * NativeAdView and passes it to AdShowHandler.showNative with the stored id, activity and
 * listener.
 */
package ir.tapsell.mediation.ad.show

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.views.ntv.NativeAdView

internal class ShowNativeAction(
    private val handler: AdShowHandler,
    private val adId: String,
    private val activity: Activity,
    private val listener: AdStateListener.Native?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val adView = p1 as NativeAdView
        handler.showNative(adId, adView, activity, listener)
    }
}
