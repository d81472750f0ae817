/*
 * Wraps an interstitial ad request as a no-argument function. It matches
 * RequestInterstitialAdAction except that it builds an InterstitialRequestCallback rather than an
 * InterstitialAdRequestCallback.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.InterstitialRequestCallback
import ir.tapsell.mediation.ad.request.RequestResultListener

class RequestInterstitialAdWithExtrasAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // The extras map reaches the callback as networkContexts. A null component or courier ends
        // the safe-call chain, so nothing is registered and the listener is not called here.
        ComponentLocator.getComponent(
            "Unable to request for interstitial ad."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = InterstitialRequestCallback(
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
