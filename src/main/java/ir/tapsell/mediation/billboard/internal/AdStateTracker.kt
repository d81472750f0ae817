package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdStateTracker(private val adStateNotifier: AdStateNotifier) {

    /**
     * Holds only the latest state per ad id, dropped once the ad is removed.
     */
    private val adStates = mutableMapOf<String, Any>()

    init {
        adStateNotifier.stateUpdates.justDo { (adId, state) -> adStates[adId] = state }
        adStateNotifier.removedAds.justDo { adId -> adStates.remove(adId) }
    }
}
