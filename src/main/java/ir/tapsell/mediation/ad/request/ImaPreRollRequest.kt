package ir.tapsell.mediation.ad.request

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

class ImaPreRollRequest(
    private val requestManager: AdRequestManager,
    private val zoneId: String,
    private val container: ViewGroup,
    private val secondaryContainer: ViewGroup,
    private val layout: FrameLayout,
    private val adTag: String,
    private val activity: Activity,
    private val params: Map<String, Any>,
    private val listener: RequestResultListener
) : ((Boolean) -> Unit) {

    override fun invoke(p1: Boolean) {
        // Hands both containers, the layout and the ad tag to AdRequest.PreRoll.Ima. Exactly one
        // ad is requested, as with the other non-joint requests.
        requestManager.requestHandler.requestAd(
            AdRequest.PreRoll.Ima(zoneId, container, secondaryContainer, layout, adTag), activity,
            params, listener, 1
        )
    }

}
