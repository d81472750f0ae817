/*
 * Keeps one value as a JSON string under a fixed key and can serve as a Kotlin property delegate
 * through getValue and setValue. Encoding uses the given adapter, or else a Moshi adapter built
 * from valueType. If there is neither, reads return the default and writes do nothing.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import kotlin.reflect.KProperty
import com.squareup.moshi.JsonAdapter
internal class PersistedValue<T : Any?>(
    private val storage: TapsellStorage,
    private val key: String,
    private val defaultValue: T,
    private val adapter: JsonAdapter<T>?,
    private val valueType: Class<T>?,
) : PersistedItem<T> {

    override operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T = get()

    override fun get(): T {
        return try {
            // A string in storage.dirtyValues for this key is read before SharedPreferences. If
            // neither holds one, the default is returned.
            val dirtyValue = storage.dirtyValues[key] as? String
                ?: storage.sharedPreferences.getString(key, null)
                ?: return defaultValue
            // Adapters built here are lenient for reads, while set builds a non-lenient one.
            val adapter = this.adapter ?: storage.moshi.adapter<T>(valueType ?: return defaultValue).lenient()
            adapter.fromJson(dirtyValue) ?: defaultValue
        } catch (exception: Exception) {
            Tlog.error(LogTag.T_UTILS, exception)
            defaultValue
        }
    }

    override fun delete() {
        storage.remove(key)
    }

    override operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T,
    ) {
        set(value)
    }

    override fun set(value: T) {
        try {
            val adapter = this.adapter ?: storage.moshi.adapter(valueType ?: return)
            adapter.toJson(value).let {
                storage.putString(key, it)
            }
        } catch (exception: Exception) {
            Tlog.error(LogTag.T_UTILS, exception)
        }
    }
}
