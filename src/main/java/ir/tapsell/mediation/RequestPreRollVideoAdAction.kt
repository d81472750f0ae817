/*
 * Wraps a pre-roll video ad request as a no-argument function. Invoking it registers an
 * ImaPreRollRequest with the request courier, passing the container, root view, player view and
 * video path alongside the zone, activity and listener.
 */
package ir.tapsell.mediation

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.request.ImaPreRollRequest
import ir.tapsell.mediation.ad.request.RequestResultListener

/**
 * Only activity, rootView and extras may be null. Container, videoPlayer, videoPath and listener
 * are required, and all are forwarded to the callback unchanged.
 */
class RequestPreRollVideoAdAction(
    private val zoneId: String,
    private val activity: Activity?,
    private val container: ViewGroup,
    private val rootView: ViewGroup?,
    private val videoPlayer: FrameLayout,
    private val videoPath: String,
    private val extras: Map<String, Any?>?,
    private val listener: RequestResultListener
) : () -> Unit {
    override fun invoke() {
        // Unlike the other request actions, the extras map is passed under the name extras rather
        // than networkContexts. A null component or courier means no request is registered.
        ComponentLocator.getComponent(
            "Unable to request for pre-roll ad."
        )?.requestCourier()?.also { courier ->
            courier.withZone(
                zoneId = zoneId,
                requestCallback = ImaPreRollRequest(
                    manager = courier,
                    zoneId = zoneId,
                    container = container,
                    rootView = rootView,
                    videoPlayer = videoPlayer,
                    videoPath = videoPath,
                    activity = activity,
                    extras = extras,
                    listener = listener
                ),
            )
        }
    }
}
