/*
 * Subscribes to a Relay just to run a handler, logging any error through Tlog under the given
 * tags.
 */
@file:JvmName("RxUtilsKt")

package ir.tapsell.mediation.core.utils.common.rx

import ir.tapsell.mediation.core.internal.log.Tag
import ir.tapsell.mediation.core.internal.log.Tlog

fun <T> Relay<T>.justDo(errorLogTags: Array<out Tag> = emptyArray(), onNext: ((T) -> Unit)? = null) {
    // When no handler is given, elements are consumed and dropped.
    val onNextToUse: (T) -> Unit = onNext ?: { }
    this.subscribe(
        onNext = onNextToUse,
        onError = { ex ->
            Tlog.error.withTags(*errorLogTags.map { it.value }.toTypedArray()).withError(ex).log()
        }
    )
}

/** Consumes the relay's elements with [handler], logging its errors. */
fun <T> Relay<T>.justDo(handler: (T) -> Unit) = justDo(onNext = handler)
