package ir.tapsell.mediation.core.utils.common.rx

/**
 * Passes each accepted value to the current observers only; nothing is replayed.
 */
class PublishRelay<T> : Relay<T>() {
    override fun accept(element: T) {
        onNext(element)
    }
}
