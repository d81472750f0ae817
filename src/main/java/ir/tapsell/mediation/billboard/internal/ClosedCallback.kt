package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

/**
 * Reports the ad as closed: a rewarded ad COMPLETED once it rewarded, else SKIPPED; others UNKNOWN.
 */
internal class ClosedCallback(
    private val listener: AdapterAdStateListener.ClosableAdStateListener
) : () -> Unit {

    override fun invoke() {
        listener.onAdClosed(
            when {
                listener !is AdapterAdStateListener.Rewarded -> AdShowCompletionState.UNKNOWN
                rewardedListeners.remove(listener) -> AdShowCompletionState.COMPLETED
                else -> AdShowCompletionState.SKIPPED
            }
        )
    }
}
