package ir.tapsell.mediation.adapter.legacy.adaptation

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adapter.legacy.internal.AdClosedAction
import ir.tapsell.mediation.adapter.legacy.internal.AdFailedAction
import ir.tapsell.mediation.adapter.legacy.internal.AdShowHolder
import ir.tapsell.mediation.adapter.legacy.internal.ClosableClickAction
import ir.tapsell.mediation.adapter.legacy.internal.ClosableCloseAction
import ir.tapsell.mediation.adapter.legacy.internal.ImpressionAction
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.sdk.TapsellAdShowListener

/**
 * Turns the SDK's show events of a full-screen ad into the mediation listener's calls, each on
 * cpuExecutor. An interstitial is closed by onClosed (ClosableCloseAction); a rewarded ad by
 * onRewarded, which also tells whether it was watched to the end (AdClosedAction).
 */
internal class AdShowCallback(
    private val listener: AdapterAdStateListener.ClosableAdStateListener,
    private val holder: AdShowHolder,
) : TapsellAdShowListener() {
    override fun onOpened() = cpuExecutor(ImpressionAction(listener))

    override fun onAdClicked() = cpuExecutor(ClosableClickAction(listener))

    override fun onClosed() = cpuExecutor(ClosableCloseAction(listener, holder))

    override fun onRewarded(completed: Boolean) {
        if (holder.adType != AdType.INTERSTITIAL) {
            cpuExecutor(AdClosedAction(listener, completed, holder))
        }
    }

    override fun onError(message: String?) = cpuExecutor(AdFailedAction(listener, message ?: ""))
}
