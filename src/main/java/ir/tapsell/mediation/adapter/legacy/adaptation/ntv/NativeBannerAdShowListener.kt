/*
 * Bridges the legacy SDK's native banner show callbacks to the mediator's native state listener:
 * clicks pass straight through, and show failures stop here.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.nativeads.NativeAdShowListener

internal class NativeBannerAdShowListener(
    private val listener: AdapterAdStateListener.Native
) : NativeAdShowListener {
    override fun onAdClicked() = listener.onAdClicked()

    // Show failures are not forwarded to the listener.
    override fun onShowFailure(exception: Exception) = Unit
}

/**
 * NativeBannerShowListener is another name for this same class.
 */
internal typealias NativeBannerShowListener = NativeBannerAdShowListener
