/*
 * Request action that asks the request handler for a single native ad for the zone, passing the
 * activity, network contexts and listener; its Boolean argument is unused.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity

class NativeRequest(
    private val requestManager: AdRequestManager,
    private val zoneId: String,
    private val activity: Activity?,
    networkContexts: Map<String, Any?>?,
    private val listener: RequestResultListener
) : ((Boolean) -> Unit) {
    private val params = networkContexts

    override fun invoke(p1: Boolean) {
        requestManager.requestHandler.requestAd(
            AdRequest.Native(zoneId), activity,
            params, listener, 1
        )
    }
}
