/*
 * Holds the callbacks an Observer calls; onSubscribe is optional.
 */
package ir.tapsell.mediation.core.utils.common.rx

data class Executor<T>
    (
    val onSubscribe: (() -> Unit)? = null,
    val onNext: (T) -> Unit,
    val onError: (Throwable) -> Unit
)
