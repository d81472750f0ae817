/*
 * Tells the rewarded listener its reward was earned; RewardedCallbackDispatcher runs it through
 * cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class RewardedCallback(private val listener: AdapterAdStateListener.Rewarded) : () -> Unit {
    override fun invoke() {
        listener.onRewarded()
    }
}
