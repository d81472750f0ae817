package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * Delivers the reward notification through the CPU executor, not the caller's thread.
 */
internal class RewardedCallbackDispatcher(
    private val listener: AdapterAdStateListener.Rewarded
) : () -> Unit {
    override fun invoke() {
        cpuExecutor(RewardedCallback(listener))
    }
}
