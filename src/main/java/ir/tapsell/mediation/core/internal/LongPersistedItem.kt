/*
 * Binds a Long to one storage key, offered as get, set and delete calls and as a property delegate
 * that forwards to them.
 */
package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

class LongPersistedItem(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: Long,
) :
    PersistedItem<Long> {

    /**
     * Each read goes to storage, with defaultValue passed as the fallback.
     */
    override fun get(): Long = storage.getLong(key, defaultValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = get()

    override fun set(value: Long) {
        storage.put(key, value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        set(value)
    }

    override fun delete() {
        storage.remove(key)
    }
}
