/*
 * Broadcasts each element to every subscribed Observer; subclasses define accept. The builder
 * calls debounce, throttleLast, filter and emitEvery set options that the lambda subscribe copies
 * into a new Observer. subscribe(observer) then resets those options, so they must be chained
 * right before the subscription they belong to.
 */
package ir.tapsell.mediation.core.utils.common.rx

import ir.tapsell.mediation.core.utils.Debouncer
import ir.tapsell.mediation.core.utils.PeriodicTimer
import ir.tapsell.mediation.core.utils.common.Time

abstract class Relay<T> : Consumer<T> {
    private var observers: MutableList<Observer<T>> = mutableListOf()
    private var filters: MutableList<Filter<T>> = mutableListOf()
    private var debouncer: Debouncer? = null
    private var throttler: PeriodicTimer? = null
    private var onEvery: Int = 1

    fun debounce(interval: Time): Relay<T> {
        this.debouncer = Debouncer(interval)
        return this
    }

    fun emitEvery(count: Int): Relay<T> {
        this.onEvery = count
        return this
    }

    fun filter(checker: (T) -> Boolean): Relay<T> {
        this.filters.add(Filter(checker))
        return this
    }

    fun onNext(element: T) {
        // Loops over a copy, so an observer that subscribes during delivery does not disturb the
        // loop.
        val observers = observers.toList()
        for (i in observers.indices) {
            val observer = observers[i]
            // An observer that throws gets the error through its own onError, and the remaining
            // observers still receive the element.
            try {
                observer.onNext(element)
            } catch (e: Throwable) {
                observer.onError(e)
            }

        }
    }

    open fun subscribe(observer: Observer<T>) {
        // Assigns a new list instead of clearing the old one, because the previous Observer still
        // holds the old list as its filters.
        this.filters = mutableListOf()
        this.debouncer = null
        this.throttler = null
        this.onEvery = 1
        observers.add(observer)
        try {
            observer.onSubscribe()
        } catch (e: Throwable) {
            observer.onError(e)
        }
    }

    fun throttleLast(interval: Time): Relay<T> {
        this.throttler = PeriodicTimer(interval)
        return this
    }

    fun subscribe(onSubscribe: (() -> Unit)? = null, onError: (Throwable) -> Unit, onNext: (T) -> Unit) {
        subscribe(
            Observer(
                on = Executor(
                    onSubscribe = onSubscribe,
                    onNext = onNext,
                    onError = onError,
                ),
                filters = filters,
                debouncer = debouncer,
                throttler = throttler,
                bulkCount = onEvery
            )
        )
    }

    abstract override fun accept(element: T)
}
