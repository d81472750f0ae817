package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

/**
 * Reports the ad as closed with an UNKNOWN completion state.
 */
internal class ClosedCallback(
    private val listener: AdapterAdStateListener.ClosableAdStateListener
) : () -> Unit {

    override fun invoke() {
        listener.onAdClosed(AdShowCompletionState.UNKNOWN)
    }
}
