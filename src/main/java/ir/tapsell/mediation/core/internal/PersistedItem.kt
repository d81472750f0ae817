/*
 * A contract for one stored value with get, set and delete, also usable as a Kotlin property
 * delegate through getValue and setValue.
 */
package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

interface PersistedItem<T> {
    fun get(): T

    fun set(value: T)

    fun delete()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T)
}
