/*
 * Wraps a pre-roll ad request as a no-argument function. Invoking it registers a PreRollRequest
 * with the request courier for the given zone.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.PreRollRequest
import ir.tapsell.mediation.ad.request.RequestResultListener

class RequestPreRollAdAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // The extras map goes to the callback as networkContexts. A null component or courier
        // skips the request, and the listener is not called here.
        ComponentLocator.getComponent(
            "Unable to request for pre-roll ad."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = PreRollRequest(
                    manager = courier,
                    zoneId = zoneId,
                    activity = activity,
                    networkContexts = extras,
                    listener = listener
                ),
            )
        }
    }
}
