/*
 * Keeps a map from ad id to a relay of CountdownTimer values.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdStateTracker(val adStateNotifier: AdStateNotifier) {

    val adStates = mutableMapOf<String, PublishRelay<CountdownTimer>>()

    /**
     * On construction, progress updates go to UpdateAdRelayAction and destroy events to
     * RemoveTrackedStateAction, each handed this tracker.
     */
    init {
        adStateNotifier.progressUpdates.justDo(onNext = UpdateAdRelayAction(this))
        adStateNotifier.destroyRelay.justDo(onNext = RemoveTrackedStateAction(this))
    }
}
