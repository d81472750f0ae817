/*
 * Keeps insertion-ordered maps from String keys to String relays, one map per kind of ad or
 * element lifecycle event. On construction it subscribes an ElementStateRemover, which receives
 * this registry, to the notifier's destroy relay.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdStateRegistry(adStateNotifier: AdStateNotifier) {
    /**
     * All nine maps share this shape, and LinkedHashMap iterates keys in the order they were first
     * put.
     */
    val loadedAds = LinkedHashMap<String, PublishRelay<String>>()
    val pausedElements = LinkedHashMap<String, PublishRelay<String>>()
    val resumedElements = LinkedHashMap<String, PublishRelay<String>>()
    val destroyedElements = LinkedHashMap<String, PublishRelay<String>>()
    val dismissedAds = LinkedHashMap<String, PublishRelay<String>>()
    val impressions = LinkedHashMap<String, PublishRelay<String>>()
    val adStates = LinkedHashMap<String, PublishRelay<String>>()
    val clickRelays = LinkedHashMap<String, PublishRelay<String>>()
    val failedAds = LinkedHashMap<String, PublishRelay<String>>()

    init {
        adStateNotifier.destroyRelay.justDo(onNext = ElementStateRemover(this))
    }


}
