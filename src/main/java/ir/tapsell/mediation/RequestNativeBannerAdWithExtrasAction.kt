/*
 * Wraps a native banner request as a no-argument function. Unlike RequestNativeBannerAdAction, it
 * builds a NativeRequest and passes no adsNumber.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.NativeRequest
import ir.tapsell.mediation.ad.request.RequestResultListener

class RequestNativeBannerAdWithExtrasAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // The courier is given both the callback and, inside it, itself as requestManager. A null
        // component or courier means no request and no listener call from this action.
        ComponentLocator.getComponent(
            "Unable to request for native banner ad."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = NativeRequest(
                    requestManager = courier,
                    zoneId = zoneId,
                    activity = activity,
                    networkContexts = extras,
                    listener = listener
                )
            )
        }
    }
}
