/*
 * Reports a close with an UNKNOWN completion state to the closable listener, but only when the
 * holder is for interstitials; for any other ad type, such as rewarded, it does nothing.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class ClosableCloseAction(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val manager: AdShowHolder,
) : () -> Unit {
    override fun invoke() {
        if (manager.adType == AdType.INTERSTITIAL) {
            listener.onAdClosed(AdShowCompletionState.UNKNOWN)
        }
    }
}
