/*
 * A one-argument function object that, whenever it is called, starts a banner ad request for
 * zoneId sized by bannerSize through manager.requester, passing activity, the network extras and
 * listener; it ignores hasFilled.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import kotlin.jvm.internal.Lambda

class BannerRequestCallback(
    private val manager: AdRequestManager,
    private val zoneId: String,
    private val bannerSize: BannerSize,
    private val activity: Activity?,
    networkContexts: Map<String, Any?>?,
    private val listener: RequestResultListener
) : Lambda<Unit>(1), (Boolean) -> Unit {
    private val extras = networkContexts

    override fun invoke(hasFilled: Boolean) {
        manager.requester.request(
            request = `AdRequest$Banner`(zoneId, bannerSize),
            activity = activity,
            extras = extras,
            listener = listener,
            1
        )
    }
}
