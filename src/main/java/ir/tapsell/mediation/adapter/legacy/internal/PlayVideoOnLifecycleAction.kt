/*
 * Posts a resume of the native video ad's playback to the UI executor and logs it. adInfo.info
 * must be a TapsellNativeVideoAd, or the cast throws inside the posted task.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd

internal class PlayVideoOnLifecycleAction(
    private val adInfo: NativeAdInfo,
) : () -> Unit {

    override fun invoke() {
        uiExecutor {
            (adInfo.info as TapsellNativeVideoAd).resumeVideo()
        }
        Tlog.debug(AdapterLogTags.TAG, "observeLifeCycle: playVideo")
    }
}
