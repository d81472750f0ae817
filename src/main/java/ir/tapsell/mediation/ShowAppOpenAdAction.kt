/*
 * Shows an app open ad as a no-argument function. Invoking it gets the show courier and calls
 * withAd for the ad id with a ShowAppOpen callback holding the courier, id, activity and listener.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.ShowAppOpen

class ShowAppOpenAdAction(
    private val adId: String,
    private val activity: Activity,
    private val listener: AdStateListener.AppOpen?
) : () -> Unit {
    override fun invoke() {
        // Unlike the request actions, activity must be non-null here, while the listener may be
        // null. A null component or courier skips the show call.
        ComponentLocator.getComponent(
            "Unable to show app open ad."
        )?.showCourier()?.also { courier ->
            courier.withAd(
                adUnitId = adId,
                showCallback = ShowAppOpen(
                    manager = courier,
                    adId = adId,
                    activity = activity,
                    listener = listener
                )
            )
        }
    }
}
