package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.LifecycleState

internal class AdStateRegistrar(
    internal val adStateNotifier: AdStateNotifier,
) {

    /**
     * For an ad that closes: registers the listener, and its close dispatcher under the ad's stop
     * callbacks, as the interstitial show path does.
     */
    fun registerListener(adId: String, listener: AdapterAdStateListener.ClosableAdStateListener) {
        register(adId, listener)
        adStateNotifier.stopCallbacks.appendToList(adId, ClosedCallbackDispatcher(listener))
    }

    fun register(
        adId: String,
        listener: AdapterAdStateListener,
    ) {
        val adLifecycleListener = ImpressionCallbackDispatcher(listener)

        // One impression LifecycleState is shared per adId. getOrPut creates it only on the first
        // registration, and later registrations wait on that same state.
        val lifecycleState =
            adStateNotifier.impressionStates.getOrPut(adId) { LifecycleState() }
        lifecycleState.wait(adLifecycleListener)

        adStateNotifier.showCallbacks.appendToList(adId) {
            // Listener callbacks are dispatched through cpuExecutor, not invoked directly.
            cpuExecutor { listener.onAdClicked() }
        }

        adStateNotifier.startCallbacks.appendToList(adId) {
            cpuExecutor { listener.onAdFailed(it.message) }
        }
    }
}
