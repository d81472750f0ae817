package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.InterstitialRequestCallback
import ir.tapsell.mediation.ad.request.RequestResultListener

/**
 * The same request as RequestInterstitialAdWithExtrasAction, through an
 * InterstitialRequestCallback. Extras are passed through as networkContexts.
 */
class RequestInterstitialAdAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val extras: Map<String, String>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // A null component or request courier makes this a no-op, and listener is never called.
        ComponentLocator.locateComponent(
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
