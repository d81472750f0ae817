/*
 * Binds an Int to one storage key, offered as get, set and delete calls and as a property delegate
 * that forwards to them.
 */
package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

class IntPersistedItem(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: Int,
) :
    PersistedItem<Int> {

    /**
     * Each read goes to storage, with defaultValue passed as the fallback.
     */
    override fun get(): Int = storage.getInt(key, defaultValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = get()

    override fun set(value: Int) {
        storage.put(key, value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        set(value)
    }

    override fun delete() {
        storage.remove(key)
    }
}
