package ir.tapsell.mediation.core.utils.common.di

/**
 * Gives the one instance of T, building it on first use.
 */
interface Provider<out T> {
    /** Implementations give one of provide and get; each answers with the other. */
    fun provide(): T = get()

    fun get(): T = provide()
}
