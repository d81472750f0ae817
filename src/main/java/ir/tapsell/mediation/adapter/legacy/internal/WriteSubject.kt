package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.core.utils.common.rx.BehaviorRelay

/**
 * A pre-roll ad's event stream per request id. The loader and IMA can publish before showAd
 * subscribes, so the latest value is kept for a later subscriber.
 */
internal typealias WriteSubject<T> = BehaviorRelay<T>
