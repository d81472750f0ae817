/*
 * Wraps a rewarded ad request as a no-argument function. Invoking it registers a RewardedRequest
 * with the request courier for the given zone.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.request.RewardedRequest

class RequestRewardedAdAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // The courier is also the callback's manager, and extras travel as networkContexts. A null
        // component or courier ends the chain without calling the listener.
        ComponentLocator.getComponent(
            "Unable to request for rewarded ad."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = RewardedRequest(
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
