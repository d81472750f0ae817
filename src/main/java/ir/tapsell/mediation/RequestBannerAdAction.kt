/*
 * Packages a banner ad request as a no-argument function. Invoking it looks up the request courier
 * and registers a BannerRequestCallback for the zone, carrying the size, activity, extras and
 * listener.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.request.BannerRequestCallback
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener

class RequestBannerAdAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val bannerSize: BannerSize,
    private val extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // The courier is both the receiver of withZone and the callback's manager. If the
        // component or courier is null, the chain stops: no callback is registered and the
        // listener is not called here.
        ComponentLocator.getComponent(
            "Unable to request for banner ad."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = BannerRequestCallback(
                    manager = courier,
                    zoneId = zoneId,
                    bannerSize = bannerSize,
                    activity = activity,
                    networkContexts = extras,
                    listener = listener
                )
            )
        }
    }
}
