/*
 * Receives the video ad's countdown ticks. For each tick it writes a trace log, then passes a
 * ProgressInfo pairing the ad id with that countdown timer to the progressUpdates relay of the
 * ad's state notifier.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class VideoProgressHandler(
  private val videoBillboardAd: VideoBillboardAd
) : (CountdownTimer) -> Unit {
  override fun invoke(progressPosition: CountdownTimer) {
    val progressNotifier = videoBillboardAd.stateTracker
    val adId = videoBillboardAd.adId
    val adActions = progressNotifier.adStateNotifier
    Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad progress update")
    adActions.progressUpdates.accept(ProgressInfo(adId, progressPosition))
  }

}
