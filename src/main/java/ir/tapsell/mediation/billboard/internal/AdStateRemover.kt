/*
 * Clears every callback map in the notifier for one ad id. Dismiss callbacks are run once before
 * their list is dropped.
 */
package ir.tapsell.mediation.billboard.internal

internal class AdStateRemover(private val adStateNotifier: AdStateNotifier) : (String) -> Unit {

    /**
     * Each remove works on a missing id without effect, so calling this twice for the same ad is
     * harmless.
     */
    override fun invoke(adId: String) {
        // invoke callbacks
        adStateNotifier.dismissCallbacks.remove(adId)?.forEach { it() }
        // remove callbacks
        adStateNotifier.loadCallbacks.remove(adId)
        adStateNotifier.showCallbacks.remove(adId)
        adStateNotifier.impressionCallbacks.remove(adId)
        adStateNotifier.errorCallbacks.remove(adId)
        adStateNotifier.expireCallbacks.remove(adId)
        adStateNotifier.startCallbacks.remove(adId)
        adStateNotifier.pauseCallbacks.remove(adId)
        adStateNotifier.resumeCallbacks.remove(adId)
        adStateNotifier.stopCallbacks.remove(adId)
    }
}
