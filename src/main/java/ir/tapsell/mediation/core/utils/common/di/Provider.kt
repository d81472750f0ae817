package ir.tapsell.mediation.core.utils.common.di

/**
 * Gives the one instance of T, building it on first use.
 */
interface Provider<out T> {
    fun provide(): T
}
