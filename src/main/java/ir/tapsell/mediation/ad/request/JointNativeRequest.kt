/*
 * Request action that asks the request handler for several native ads for the zone in a single
 * request. The count comes from the constructor, capped by a config value.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.core.LogTag

class JointNativeRequest(
    private val requestManager: AdRequestManager,
    private val zoneId: String,
    private val activity: Activity?,
    networkContexts: Map<String, Any?>?,
    private val listener: RequestResultListener,
    adsNumber: Int
) : ((Boolean) -> Unit) {
    private val params = networkContexts
    private val adCount = adsNumber

    override fun invoke(p1: Boolean) {
        val maxRequestNumber = requestManager.tapsellConfig.getInteger("maxAllowedJointNativeRequests", 5)
        // Counts above "maxAllowedJointNativeRequests" (default 5) are capped with a logged error:
        // asking for 8 requests 5.
        val numberOfAds = if (adCount > maxRequestNumber) {
            Log.e(LogTag.T_TAPSELL, "Requested number of ads exceeds the maximum of $maxRequestNumber. The maximum will be used.")
            maxRequestNumber
        } else adCount

        requestManager.requestHandler.requestAd(
            AdRequest.Native(zoneId), activity,
            params, listener, numberOfAds
        )
    }
}
