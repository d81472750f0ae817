/*
 * Reports a click to a closable ad's state listener when run.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class ClosableClickAction(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
) : () -> Unit {
    override fun invoke() {
        listener.onAdClicked()
    }
}
