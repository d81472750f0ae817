package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * Hardware back presses of the full-screen ad activity, per ad id: the activity runs every action
 * registered for the shown ad, and DeviceBackButton elements register theirs. An ad's actions are
 * dropped when the ad is destroyed.
 */
internal class BillboardController(adStateNotifier: AdStateNotifier) {
    val adStates = LinkedHashMap<String, MutableList<() -> Unit>>()

    init {
        adStateNotifier.destroyRelay.justDo { adId -> adStates.remove(adId) }
    }
}
