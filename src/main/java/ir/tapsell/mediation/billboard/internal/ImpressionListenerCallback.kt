/*
 * Reports an impression to the adapter listener; ImpressionCallbackDispatcher runs it through
 * cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class ImpressionListenerCallback(private val listener: AdapterAdStateListener) : () -> Unit {

    override fun invoke() {
        listener.onAdImpression()
    }
}
