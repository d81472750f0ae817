/*
 * Binds a Float to one storage key, offered both as get, set and delete calls and as a property
 * delegate whose getValue and setValue forward to them.
 */
package ir.tapsell.mediation.core.internal

import kotlin.reflect.KProperty

class FloatPersistedItem(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: Float,
) :
    PersistedItem<Float> {

    /**
     * Each read goes to storage, with defaultValue passed as the fallback.
     */
    override fun get(): Float = storage.getFloat(key, defaultValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Float = get()

    override fun set(value: Float) {
        storage.put(key, value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
        set(value)
    }

    override fun delete() {
        storage.remove(key)
    }
}
