package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.AppOpenRequestCallback
import ir.tapsell.mediation.ad.request.RequestResultListener

/**
 * Queued by requestAppOpenAd: the app-open request goes through the request courier as an
 * AppOpenRequestCallback. Activity and extras may be null.
 */
class RequestAppOpenAdWithExtrasAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val extras: Map<String, String>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // If the component or request courier is null, nothing is requested and listener gets no
        // result.
        ComponentLocator.locateComponent(
            "Unable to request for app open ad."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = AppOpenRequestCallback(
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
