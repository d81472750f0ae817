/*
 * Wraps a native banner request as a no-argument function. Invoking it registers a
 * JointNativeRequest with the request courier for the zone.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.JointNativeRequest
import ir.tapsell.mediation.ad.request.RequestResultListener

class RequestNativeBannerAdAction(
    private val zoneId: String,
    private val position: Int,
    private val activity: Activity?,
    private val extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : () -> Unit {
    /**
     * The constructor's position value is forwarded unchanged as the request's adsNumber, with no
     * range check here.
     */
    override fun invoke() {
        // If the component or its courier is null, the chain stops and no request is made.
        ComponentLocator.getComponent(
            "Unable to request for native banner ads."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = JointNativeRequest(
                    requestManager = courier,
                    zoneId = zoneId,
                    activity = activity,
                    networkContexts = extras,
                    listener = listener,
                    adsNumber = position
                )
            )
        }
    }
}
