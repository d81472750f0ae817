/*
 * Keeps the last accepted element, starting from defaultValue, and feeds it to each new observer's
 * onNext after it subscribes; null is never replayed.
 */
package ir.tapsell.mediation.core.utils.common.rx

class BehaviorRelay<T>(defaultValue: T? = null): Relay<T>() {
    private var currentValue: T? = defaultValue;

    override fun accept(element: T) {
        currentValue = element
        onNext(element)
    }

    override fun subscribe(observer: Observer<T>) {
        super.subscribe(observer)
        currentValue?.let {
            observer.onNext(it)
        }
    }
}
