/*
 * Wraps an impression report as a no-argument function that calls the listener's onAdImpression
 * when invoked.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class ImpressionAction(
    val adStateListener: AdapterAdStateListener.ClosableAdStateListener,
): () -> Unit {
    override fun invoke() {
        adStateListener.onAdImpression()
    }
}
