/*
 * Callback that tells the listener a full-screen ad closed, reporting COMPLETED or SKIPPED from
 * the completed flag.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdClosedAction(
    val adStateListener: AdapterAdStateListener.ClosableAdStateListener,
    val completed: Boolean,
    val owner: AdShowHolder
): () -> Unit {
    override fun invoke() {
        adStateListener.onAdClosed(if (completed) AdShowCompletionState.COMPLETED else AdShowCompletionState.SKIPPED)
        // A reward follows only a completed close of a rewarded ad, and only if the listener also
        // implements Rewarded; otherwise the as? cast gives null and nothing is called.
        if (owner.adType == AdType.REWARDED && completed)
            (adStateListener as? AdapterAdStateListener.Rewarded)?.onRewarded()
    }
}
