package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd

/**
 * Invoked with an activity's simple name. Remembers the ad when its video is already
 * paused; otherwise forgets it and pauses the video if the name is that of [activity].
 */
internal class ObserveLifecyclePauseAction(
    private val adapter: NativeVideoAdapter,
    private val activity: Activity,
    private val adId: String,
    private val adHolder: NativeAdInfo,
) : (String) -> Unit {
    override fun invoke(activityName: String) {
        // An ad whose video is already paused goes into activeAdIds, so the start observer leaves
        // it paused. Any other ad is removed from it and paused only when the named activity is
        // this one.
        if ((adHolder.info as TapsellNativeVideoAd).adWrapper.isPaused) {
            adapter.activeAdIds.add(adId)
        } else {
            adapter.activeAdIds.remove(adId)
            if (activity.javaClass.simpleName == activityName) {
                uiExecutor {
                    (adHolder.info as TapsellNativeVideoAd).pauseVideo()
                }
                Tlog.debug(AdapterLogTags.TAG, "observeLifeCycle: pauseVideo")
            }
        }
    }
}
