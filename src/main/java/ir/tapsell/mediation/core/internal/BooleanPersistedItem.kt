/*
 * Binds a Boolean to one storage key, offered both as get, set and delete calls and as a property
 * delegate whose getValue and setValue forward to them.
 */
package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

class BooleanPersistedItem(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: Boolean,
) :
    PersistedItem<Boolean> {

    /**
     * Keeps no cached copy; each read asks storage, passing defaultValue as the fallback.
     */
    override fun get(): Boolean = storage.getBoolean(key, defaultValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = get()

    override fun set(value: Boolean) {
        storage.put(key, value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        set(value)
    }

    override fun delete() {
        storage.remove(key)
    }
}
