/*
 * Tears down one pre-roll ad kept in the shared ImaPreRollAdapter state. View-bound objects are
 * released on the UI executor, and the id's bookkeeping entries are dropped on the calling thread.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor

internal class DestroyAdTask(
    private val adId: String,
    private val state: ImaPreRollAdapter,
) : () -> Unit {

    override fun invoke() {
        Tlog.debug(AdapterLogTags.TAG, "destroyAd: $adId")

        // An id in pendingIds is treated as already destroyed, so the task returns before touching
        // any map.
        if (state.pendingIds.contains(adId)) {
            Tlog.warn(AdapterLogTags.TAG, "Ad $adId is already destroyed")
            return
        }
        // An id missing from prerollAds throws AdNotFound, and nothing else is cleaned up.
        val ad = state.prerollAds.remove(adId) ?: throw PreRollException.AdNotFound(adId)

        uiExecutor {
            ad.destroy()
            state.loaders.remove(adId)?.release()
            // playerView is a single field rather than keyed by id, so destroying any ad releases
            // that player and clears it.
            state.playerView?.let { view ->
                view.player?.release()
                state.playerView = null
            }
        }
        state.vastUrls.remove(adId)
        state.videoPaths.remove(adId)
        state.loaderSubjects.remove(adId)
    }
}
