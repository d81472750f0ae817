/*
 * Request action that, when run, asks the request handler for one IMA pre-roll ad for the zone. It
 * passes the container, the optional root view, the player layout and the video path as the ad
 * tag, with the activity, extras and listener. The Boolean it is invoked with is not used.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

class ImaPreRollRequest(
    manager: AdRequestManager,
    private val zoneId: String,
    private val container: ViewGroup,
    rootView: ViewGroup?,
    videoPlayer: FrameLayout,
    videoPath: String,
    private val activity: Activity?,
    extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : ((Boolean) -> Unit) {
    private val requestManager = manager
    private val secondaryContainer = rootView
    private val layout = videoPlayer
    private val adTag = videoPath
    private val params = extras

    override fun invoke(p1: Boolean) {
        requestManager.requestHandler.requestAd(
            AdRequest.PreRoll.Ima(zoneId, container, secondaryContainer, layout, adTag), activity,
            params, listener, 1
        )
    }

}
