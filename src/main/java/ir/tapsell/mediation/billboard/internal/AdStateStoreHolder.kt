/*
 * Keeps ad lists per adId in insertion order; each adId sent on destroyRelay removes its entry
 * through RemoveStoredStateAction.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdStateStoreHolder(adStateNotifier: AdStateNotifier) {
    val states = LinkedHashMap<String, MutableList<VideoBillboardAd>>()
    init {
        adStateNotifier.destroyRelay.justDo(onNext = RemoveStoredStateAction(this))
    }
}
