/*
 * Destroys a previously loaded pre-roll ad on the UI executor and drops its VAST URL and video
 * path. It then marks the id pending, so a later DestroyAdTask for that id returns early.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

internal class DestroyPreviousAdTask(
    private val adId: String,
    private val state: ImaPreRollAdapter,
) : () -> Unit {

    override fun invoke() {
        Tlog.debug(AdapterLogTags.TAG, "destroyPreviousAd: $adId")

        // A missing id throws AdNotFound. Unlike DestroyAdTask, this task leaves the loader and
        // loader subject entries in place.
        val ad = state.prerollAds.remove(adId)
        if (ad == null) {
            throw PreRollException.AdNotFound(adId)
        } else {
            uiExecutor {
                ad.destroyAd()
            }
            state.vastUrls.remove(adId)
            state.videoPaths.remove(adId)

            state.pendingIds.add(adId)
        }
    }
}
