/*
 * Prepares an ad for display. It moves the ad data from the show courier's holder into the onboard
 * holder along with a full-screen FrameLayout, signals show init, and registers the listener for
 * state and close callbacks.
 */
package ir.tapsell.mediation.billboard.internal

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ShowAdAction(
    val adapter: TapsellInterstitialAdapter,
    val adId: String,
    val listener: AdapterAdStateListener.Interstitial
) : () -> Unit {
    override fun invoke() {
        // remove means the data can be used only once; a repeated id hands the not-found report to
        // cpuExecutor and returns.
        val nonNullAdData = adapter.showCourier.adsHolder.ads.remove(adId) ?: run {
            cpuExecutor(AdNotFoundAction(listener))
            return
        }
        val view = FrameLayout(adapter.showCourier.context)
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        adapter.showCourier.onboardAdsHolder.register(adId, nonNullAdData, view)
        adapter.showCourier.stateNotifier.notifyShowInit(adId)
        adapter.listenerNotifier.register(adId, listener)
        adapter.listenerNotifier.adStateNotifier.stopCallbacks.appendToList(adId, ClosedCallbackDispatcher(listener))
    }
}
