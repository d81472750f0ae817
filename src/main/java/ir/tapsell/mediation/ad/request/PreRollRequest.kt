package ir.tapsell.mediation.ad.request

import android.app.Activity

class PreRollRequest(
    private val requestManager: AdRequestManager,
    private val zoneId: String,
    private val activity: Activity,
    private val params: Map<String, Any>,
    private val listener: RequestResultListener
) : ((Boolean) -> Unit) {

    override fun invoke(p1: Boolean) {
        // Requests a single default pre-roll ad; IMA pre-rolls go through ImaPreRollRequest
        // instead.
        requestManager.requestHandler.requestAd(
            AdRequest.PreRoll.Default(zoneId), activity,
            params, listener, 1
        )
    }
}
