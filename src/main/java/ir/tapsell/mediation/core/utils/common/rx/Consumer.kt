package ir.tapsell.mediation.core.utils.common.rx

/**
 * Takes values pushed into it.
 */
interface Consumer<T> {
    fun accept(element: T)
}
