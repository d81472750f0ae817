/*
 * A one-argument function object that, whenever it is called, starts an app-open ad request for
 * zoneId through manager.requester, passing activity, the network extras and listener; it does not
 * read the hasFilled argument.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import kotlin.jvm.internal.Lambda

class AppOpenRequestCallback(
    private val manager: AdRequestManager,
    private val zoneId: String,
    private val activity: Activity?,
    networkContexts: Map<String, Any?>?,
    private val listener: RequestResultListener
) : Lambda<Unit>(1), (Boolean) -> Unit {
    private val extras = networkContexts

    override fun invoke(hasFilled: Boolean) {
        manager.requester.request(
            request = `AdRequest$AppOpen`(zoneId),
            activity = activity,
            extras = extras,
            listener = listener,
            1
        )
    }
}
