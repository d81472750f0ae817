/*
 * A MutableSet contract with one extra save operation for implementations to provide.
 */
package ir.tapsell.mediation.core.internal

interface PersistedSet<T> : MutableSet<T> {
    fun save()
}
