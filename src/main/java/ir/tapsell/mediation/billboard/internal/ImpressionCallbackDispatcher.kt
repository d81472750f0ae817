/*
 * When invoked, it hands an ImpressionListenerCallback for the listener to cpuExecutor instead of
 * reporting the impression directly.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ImpressionCallbackDispatcher(
    private val listener: AdapterAdStateListener
) : () -> Unit {
    override fun invoke() {
        cpuExecutor(ImpressionListenerCallback(listener))
    }
}
