package ir.tapsell.mediation.ad.request

import android.app.Activity

class RewardedRequest(
    private val requestManager: AdRequestManager,
    private val zoneId: String,
    private val activity: Activity,
    private val params: Map<String, Any>,
    private val listener: RequestResultListener
) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        // Requests exactly one rewarded ad for the zone and reports the result to listener.
        requestManager.requestHandler.requestAd(
            AdRequest.Rewarded(zoneId), activity,
            params, listener, 1
        )
    }
}
