/*
 * Forwards a native video's clicks and finish events to the mediator's native state listener. A
 * finished video is reported as a COMPLETED close, but only when that listener also implements
 * ClosableAdStateListener; the private extension below makes that check.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdShowListener

internal class NativeVideoDummyShowListener(private val listener: AdapterAdStateListener.Native) :
    TapsellNativeVideoAdShowListener {
    override fun onAdClicked() = listener.onAdClicked()

    /**
     * adId is ignored, so every finish maps to COMPLETED whatever ad ended.
     */
    override fun onAdFinished(adId: String) =
        listener.onAdClosed(AdShowCompletionState.COMPLETED)
}

internal typealias ShowDummyAdCallback = NativeVideoDummyShowListener

/** The mediator's native listener has no close; a finished video closes a listener that takes one. */
private fun AdapterAdStateListener.Native.onAdClosed(completionState: AdShowCompletionState) {
    (this as? AdapterAdStateListener.ClosableAdStateListener)?.onAdClosed(completionState)
}
