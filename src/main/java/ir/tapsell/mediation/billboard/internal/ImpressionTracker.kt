/*
 * Decides when a billboard ad counts as shown on screen and fires its shown event once. A check
 * looks at the ad's current page and passes if any element's view is shown and overlaps the
 * display. On success the ad id is recorded and the shown relay fires, unless the ad's impression
 * state is already complete. Otherwise the check is rescheduled after a configurable delay through
 * ImpressionCheckScheduler and ImpressionCheckTask. This repeats until the ad is impressed or is
 * gone from the registry.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.Point
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.millis

internal class ImpressionTracker(
    private val context: Context,
    private val adStateNotifier: AdStateNotifier,
    private val onboardAdsHolder: AdRegistry,
    private val billboardConfig: BillboardConfig
) {
    /**
     * Ad ids that already passed a check; the early return in checkImpression keeps it free of
     * duplicates.
     */
    private val impressedAdIds: ArrayList<String> = ArrayList()

    companion object {
        internal fun checkImpression(tracker: ImpressionTracker, adId: String) {
            if (adId in tracker.impressedAdIds) return

            // An ad missing from the registry ends the loop without rescheduling.
            val ad = tracker.onboardAdsHolder.get(adId) ?: return
            ad.getCurrentPage()?.elements?.any { element ->
                if (element.view?.isShown != true) return@any false

                val loc = intArrayOf(-1, -1)
                element.view?.getLocationOnScreen(loc)

                // Rejects views lying wholly left of or above the screen; for example x = -50 with
                // width 40 gives -10, so that element does not count.
                if (loc[0] + element.view!!.width < 0 || loc[1] + element.view!!.height < 0) return@any false

                val globalSize = Point()
                tracker.context.resources.displayMetrics.run {
                    globalSize.set(widthPixels, heightPixels)
                }

                // Overlap on the right and bottom is tested against the display size; on a
                // 1080×1920 screen, x = 1000 passes because 1000 < 1080.
                loc[0] < globalSize.x && loc[1] < globalSize.y
            }?.let {
                if (it) {
                    tracker.impressedAdIds.add(adId)
                    // Shares per-ad impression state with the notifier, so the shown relay fires
                    // at most once even if another path already completed the state.
                    val impressionState = tracker.adStateNotifier.impressionStates.getOrPut(adId) { LifecycleState() }
                    if (!impressionState.isCompleted) {
                        Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad impression")
                        tracker.adStateNotifier.shownRelay.accept(adId)
                    }
                    impressionState.complete()
                    return
                }
            }

            // Reached when no element is visible or there is no current page; the default delay is
            // 500 ms.
            cpuExecutor(
                tracker.billboardConfig.getTime("impressionRecheckInterval", millis(500L)),
                ImpressionCheckScheduler(tracker, adId)
            )
        }
    }
}
