/*
 * Wraps an interstitial ad request as a no-argument function. When invoked, it hands an
 * InterstitialAdRequestCallback for the zone to the request courier.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.InterstitialAdRequestCallback
import ir.tapsell.mediation.ad.request.RequestResultListener

class RequestInterstitialAdAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // The same courier that receives the callback is also passed to it as its manager. A null
        // component or courier skips the request without calling the listener.
        ComponentLocator.getComponent(
            "Unable to request for interstitial ad."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = InterstitialAdRequestCallback(
                    manager = courier,
                    zoneId = zoneId,
                    activity = activity,
                    networkContexts = extras,
                    listener = listener
                )
            )
        }
    }
}
