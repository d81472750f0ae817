/*
 * When invoked, it hands a ClosedCallback for the listener to cpuExecutor instead of reporting the
 * close directly.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ClosedCallbackDispatcher(
    private val listener: AdapterAdStateListener.ClosableAdStateListener
) : () -> Unit {
    override fun invoke() {
        cpuExecutor(ClosedCallback(listener))
    }
}
