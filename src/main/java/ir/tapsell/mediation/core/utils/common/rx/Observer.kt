/*
 * Runs each element through the filters, then passes it to the Executor's onNext in one of three
 * ways: after the debouncer's wait, on the throttler's tick, or once every bulkCount elements. The
 * init block installs debouncer and throttler callbacks that read currentElement, so the timers
 * and onNext share that field.
 */
package ir.tapsell.mediation.core.utils.common.rx

import ir.tapsell.mediation.core.utils.ConditionalInvoker
import ir.tapsell.mediation.core.utils.Debouncer
import ir.tapsell.mediation.core.utils.PeriodicTimer
import ir.tapsell.mediation.core.utils.ScheduledRetry
import ir.tapsell.mediation.core.utils.common.IdGenerator

class Observer<T>(
    private val on: Executor<T>,
    private val filters: List<Filter<T>> = listOf(),
    private val debouncer: Debouncer? = null,
    private val throttler: PeriodicTimer? = null,
    private val bulkCount: Int = 1
) {

    /**
     * Counts elements since the last bulk emission; it is reset to zero on each emission.
     */
    private var count: Int = 0
    private var currentElement: T? = null

    init {
        debouncer?.let {
            it.pendingAction = {
                if (currentElement != null) {
                    @Suppress("UNCHECKED_CAST")
                    this.on.onNext.invoke(currentElement as T)
                }
            }
        }

        throttler?.let {
            throttler.callback = {
                if (this.currentElement == null) {
                    throttler.tag = null
                } else {
                    @Suppress("UNCHECKED_CAST")
                    this.on.onNext.invoke(this.currentElement as T)
                    this.currentElement = null
                }
            }
        }
    }


    /**
     * An empty filter list lets every element through; the first failing checker stops the loop.
     */
    private fun shouldCall(value: T): Boolean {
        for (filter in filters) {
            if (!filter.checker.invoke(value)) {
                return false
            }
        }
        return true
    }


    fun onError(e: Throwable) {
        this.on.onError.invoke(e)
    }

    fun onNext(element: T) {
        if (shouldCall(element)) {
            debouncer?.let {
                this.currentElement = element
                // a newer element replaces the pending id, so only the last one gets emitted
                val id = IdGenerator.generateCustomId(6)
                it.pendingKey = id
                it.executor.schedule(it.debounceTime, ConditionalInvoker(it, id))
            } ?: throttler?.let {
                this.currentElement = element
                // While tag is set a timer is pending, so later elements only replace
                // currentElement, and the last one before the tick is the one emitted.
                if (it.tag == null) {
                    val id = IdGenerator.generateCustomId()
                    it.tag = id
                    it.executor.schedule(it.interval, ScheduledRetry(it, id))
                }
            }
            ?: run {
                // Runs when neither a debouncer nor a throttler is set. With bulkCount 3, elements
                // one to six emit only the third and the sixth.
                if (bulkCount == (++count)) {
                    count = 0
                    this.on.onNext.invoke(element)
                }
            }
        }
    }

    fun onSubscribe(){
        this.on.onSubscribe?.invoke()
    }
}
