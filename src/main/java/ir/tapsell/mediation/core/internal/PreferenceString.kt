/*
 * Reads and writes one string under key in TapsellStorage; used as a property delegate, every
 * access goes straight to storage, with default as getString's fallback.
 */
package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

class PreferenceString(
    private val storage: TapsellStorage,
    private val key: String,
    private val default: String
) : PersistedItem<String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String = get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = set(value)

    override fun set(value: String) = storage.put(key, value)

    override fun get() = storage.getString(key, default)

    override fun delete() = storage.remove(key)
}
