package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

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

/** The rewarded adapter's name for [RewardedCallbackDispatcher]. */
internal typealias RewardCallback = RewardedCallbackDispatcher

/** Listeners whose ad has rewarded, until their close is reported (ClosedCallback). */
internal val rewardedListeners: MutableSet<AdapterAdStateListener> = java.util.Collections.synchronizedSet(HashSet())

/**
 * Records that the listener's ad has rewarded, so that its close reports COMPLETED.
 */
internal class RewardedEventCallback(private val listener: AdapterAdStateListener.Rewarded) : () -> Unit {
    override fun invoke() {
        rewardedListeners += listener
    }
}

/**
 * Runs [callback] each time [relay] passes on [adId].
 */
internal fun subscribeForAd(relay: PublishRelay<String>, adId: String, callback: () -> Unit) {
    relay.justDo { if (it == adId) callback() }
}
