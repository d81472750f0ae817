package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd

/**
 * Invoked with an activity's simple name. Runs [PlayVideoOnLifecycleAction] for a started
 * video that was not remembered as paused, if the name is that of [activity].
 */
internal class ObserveLifecycleStartAction(
    private val adapter: NativeVideoAdapter,
    private val activity: Activity,
    private val adId: String,
    private val adHolder: NativeAdInfo,
) : (String) -> Unit {
    override fun invoke(activityName: String) {
        // Resumes only a started video not in activeAdIds, and only when the named activity is
        // this one. Starts of other activities are ignored.
        if ((adHolder.info as TapsellNativeVideoAd).adWrapper.isVideoStarted &&
            !adapter.activeAdIds.contains(adId)
        ) {
            val action = PlayVideoOnLifecycleAction(adHolder)
            if (activity.javaClass.simpleName == activityName) {
                action()
            }
        }
    }
}
