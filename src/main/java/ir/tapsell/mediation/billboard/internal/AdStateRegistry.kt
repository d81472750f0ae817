package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdStateRegistry(adStateNotifier: AdStateNotifier) {
    val loadedAds = LinkedHashMap<Any?, Any?>()
    val shownAds = LinkedHashMap<Any?, Any?>()
    val clickedAds = LinkedHashMap<Any?, Any?>()
    val completedAds = LinkedHashMap<Any?, Any?>()
    val dismissedAds = LinkedHashMap<Any?, Any?>()
    val impressions = LinkedHashMap<Any?, Any?>()
    val adStates = LinkedHashMap<Any?, Any?>()

    /**
     * Subscribes at construction, so only state changes emitted after this registry exists are
     * recorded into the maps.
     */
    init {
        adStateNotifier.stateChanges.justDo(onNext = AdStateRecorder(this))
    }


}
