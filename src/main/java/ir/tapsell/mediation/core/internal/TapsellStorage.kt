/*
 * Reads look first in dirtyValues, then in removedValues, then in SharedPreferences, so a put or
 * remove is seen at once though it is not yet written. Every put and remove pushes into
 * saveDebouncer, whose debounced emission runs StorageCommitAction on this storage. Stored lists,
 * maps and sets are cached per preference key in stores.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * The SDK's key-value store on SharedPreferences. Changes are kept in memory (dirty values,
 * removed keys and the stored collections) and written together by a debounced commit.
 */
class TapsellStorage(val moshi: TapsellMoshi, context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * This holds one collection per preference key. A second create call for the same key returns
     * the first instance unchanged, whatever valueType or ttl it passes.
     */
    internal val stores = mutableMapOf<String, PersistedCollection>()

    /**
     * These are values put since the last commit; reads prefer them over SharedPreferences.
     */
    val dirtyValues: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()

    /**
     * These are keys removed since the last commit; reads return the caller's default for them
     * rather than the stored value.
     */
    val removedValues: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /**
     * Every accepted value asks for a commit; commits within [SAVE_DEBOUNCE_TIME] of each other
     * run once.
     */
    val saveDebouncer = PublishRelay<Boolean>().also {
        // The subscription is made once, while the storage is built, and StorageCommitAction
        // receives this storage.
        it.debounce(SAVE_DEBOUNCE_TIME).justDo(onNext = StorageCommitAction(this))
    }

    @Suppress("UNCHECKED_CAST")
    val storeTimeMapAdapter: JsonAdapter<Map<String, Long>> by lazy {
        MapAdapterProvider(this).invoke() as JsonAdapter<Map<String, Long>>
    }

    private fun isRemoved(key: String) = key in removedValues

    /**
     * A dirty value of another type fails the as? cast and the read falls through. For example,
     * put("k", 5) then getString("k", "x") skips the Int, finds k not removed and reads
     * SharedPreferences.
     */
    fun getString(key: String, defaultValue: String): String =
        dirtyValues[key] as? String
            ?: if (isRemoved(key)) defaultValue else sharedPreferences.getString(key, defaultValue) ?: defaultValue

    fun getInt(key: String, defaultValue: Int): Int =
        dirtyValues[key] as? Int
            ?: if (isRemoved(key)) defaultValue else sharedPreferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long =
        dirtyValues[key] as? Long
            ?: if (isRemoved(key)) defaultValue else sharedPreferences.getLong(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float =
        dirtyValues[key] as? Float
            ?: if (isRemoved(key)) defaultValue else sharedPreferences.getFloat(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        dirtyValues[key] as? Boolean
            ?: if (isRemoved(key)) defaultValue else sharedPreferences.getBoolean(key, defaultValue)

    fun put(key: String, value: Any) {
        dirtyValues[key] = value
        // Clearing the removed mark is needed; otherwise a read after a remove-then-put would
        // still see the value only through dirtyValues, and a later commit would treat the key as
        // removed.
        removedValues.remove(key)
        saveDebouncer.accept(true)
    }

    fun putString(key: String, value: String) = put(key, value)

    fun remove(key: String) {
        // The pending value is dropped first, so it cannot win over the removal when the key is
        // read.
        dirtyValues.remove(key)
        removedValues.add(key)
        saveDebouncer.accept(true)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> createStoredList(preferenceKey: String, valueType: Class<T>): PersistedList<T> =
        synchronized(stores) {
            // The plain map is guarded by synchronizing on it, so two threads asking for one key
            // get one instance. A key first created as another kind of collection fails at this
            // cast.
            stores.getOrPut(preferenceKey) { PersistedListImpl(this, preferenceKey, valueType) } as PersistedList<T>
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> createStoredMap(preferenceKey: String, valueType: Class<T>, ttl: Time? = null): PersistedMap<T> =
        synchronized(stores) {
            stores.getOrPut(preferenceKey) { TimedPersistedMap(this, preferenceKey, valueType, ttl) } as PersistedMap<T>
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> createStoredSet(preferenceKey: String, valueType: Class<T>): PersistedSet<T> =
        synchronized(stores) {
            stores.getOrPut(preferenceKey) { PreferenceBackedSet(this, preferenceKey, valueType) } as PersistedSet<T>
        }

    fun storedString(key: String, defaultValue: String) = PreferenceString(this, key, defaultValue)

    fun storedInt(key: String, defaultValue: Int) = IntPersistedItem(this, key, defaultValue)

    fun storedLong(key: String, defaultValue: Long) = LongPersistedItem(this, key, defaultValue)

    fun storedFloat(key: String, defaultValue: Float) = FloatPersistedItem(this, key, defaultValue)

    fun storedBoolean(key: String, defaultValue: Boolean) = BooleanPersistedItem(this, key, defaultValue)

    fun <T> storedObject(key: String, defaultValue: T, valueType: Class<T>): PersistedItem<T> =
        PersistedValue(this, key, defaultValue, null, valueType)

    private companion object {
        const val PREFERENCES_NAME = "tapsell_mediation_store"
        // Puts within 200 ms of each other lead to a single commit.
        val SAVE_DEBOUNCE_TIME = millis(200L)
    }
}
