/*
 * A MutableList contract with one extra save operation for implementations to provide.
 */
package ir.tapsell.mediation.core.internal

interface PersistedList<T> : MutableList<T> {
    fun save()
}
