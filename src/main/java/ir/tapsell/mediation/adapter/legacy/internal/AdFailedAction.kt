/*
 * Wraps a failure report as a no-argument function: invoking it passes the stored error message to
 * the listener's onAdFailed.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdFailedAction(
    val adStateListener: AdapterAdStateListener.ClosableAdStateListener,
    val errorMessage: String
): () -> Unit {
    override fun invoke() {
        adStateListener.onAdFailed(errorMessage)
    }
}
