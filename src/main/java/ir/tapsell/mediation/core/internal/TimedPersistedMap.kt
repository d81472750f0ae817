/*
 * Keeps a string-keyed map in memory, lazily loaded from JSON in SharedPreferences, together with
 * a map of expiry times stored under the same key plus "_expire". Each mutation sets dirty and
 * signals storage.saveDebouncer. writeTo then prunes expired keys and serializes both maps, but
 * only while dirty is true. Reads do not check expiry, so an expired entry stays visible until a
 * writeTo removes it.
 */
package ir.tapsell.mediation.core.internal

import android.content.SharedPreferences
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.nowMillis
import com.squareup.moshi.Types
internal class TimedPersistedMap<T>(
    private val storage: TapsellStorage,
    internal val preferenceKey: String,
    internal val valueType: Class<T>,
    private val ttl: Time?,
) : PersistedMap<T>, PersistedCollection {

    /**
     * This is lazy, so the Map<String, T> adapter is built only when the map is first loaded or
     * written.
     */
    private val mapAdapter = lazy {
        storage.moshi.adapter<Map<String, T>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                valueType
            )
        )
    }

    private val map: MutableMap<String, T> by lazy {
        // Unreadable JSON is logged and treated like a missing key, so the map starts out empty.
        when (val string = storage.sharedPreferences.getString(preferenceKey, null)) {
            null -> mutableMapOf()
            else -> try {
                mapAdapter.value.fromJson(string)?.toMutableMap() ?: mutableMapOf()
            } catch (e: Exception) {
                Tlog.error(LogTag.T_UTILS, e)
                mutableMapOf()
            }
        }
    }

    // Expiry time in epoch millis for each key that was stored with a ttl
    private val expiresAt: MutableMap<String, Long> by lazy {
        when (val string = storage.sharedPreferences.getString("${preferenceKey}_expire", null)) {
            null -> mutableMapOf()
            else -> try {
                storage.storeTimeMapAdapter.fromJson(string)?.toMutableMap() ?: mutableMapOf()
            } catch (e: Exception) {
                Tlog.error(LogTag.T_UTILS, e)
                mutableMapOf()
            }
        }
    }

    /**
     * save and hasExpiredEntries set this, and writeTo clears it. writeTo returns early while it
     * is false.
     */
    var dirty = false

    override fun clear() {
        map.clear()
        expiresAt.clear()
        save()
    }

    override fun containsKey(key: String): Boolean = map.containsKey(key)

    override fun containsValue(value: T): Boolean = map.containsValue(value)

    override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
        get() = map.entries

    override fun get(key: String): T? = map[key]

    override fun isEmpty(): Boolean = map.isEmpty()

    override val keys: MutableSet<String>
        get() = map.keys

    override fun put(key: String, value: T): T? = map.put(key, value).also {
        // An expiry is recorded only when the class has a ttl. Otherwise any expiry stored earlier
        // for this key stays in place.
        if (ttl != null) expiresAt[key] = (nowMillis() + ttl.toMillis())
        save()
    }

    /**
     * The ttl parameter shadows the property here, so this per-entry lifetime also applies on maps
     * created with a null ttl.
     */
    override fun put(key: String, value: T, ttl: Time): T? = map.put(key, value).also {
        if (ttl != null) expiresAt[key] = (nowMillis() + ttl.toMillis())
        save()
    }

    override fun putAll(from: Map<out String, T>) {
        map.putAll(from)
        // The whole batch shares one timestamp. For example, now 1000 and ttl 500 gives an expiry
        // of 1500 for every key.
        val nowMillis = nowMillis()
        if (ttl != null) from.keys.forEach {
            expiresAt[it] = (nowMillis + ttl.toMillis())
        }
        save()
    }

    override fun remove(key: String): T? {
        return map.remove(key).also {
            expiresAt.remove(key)
            save()
        }
    }

    override fun save() {
        dirty = true
        storage.saveDebouncer.accept(true)
    }

    override val size: Int
        get() = map.size

    override fun toString(): String = entries.toString()

    // Drops expired entries, then writes values and expiry times when there are unsaved changes
    override fun writeTo(editor: SharedPreferences.Editor) {
        if (!dirty) return
        val nowMillis = nowMillis()
        // An entry expires once now reaches its expiry time. With an expiry of 1500, now 1499
        // keeps the entry and now 1500 drops it. Keys are collected into a set before any removal
        // takes place.
        expiresAt.entries.mapNotNull {
            if (nowMillis < it.value) return@mapNotNull null
            it.key
        }.toSet().forEach {
            expiresAt.remove(it)
            map.remove(it)
        }
        editor.putString(preferenceKey, mapAdapter.value.toJson(map))
        editor.putString("${preferenceKey}_expire", storage.storeTimeMapAdapter.toJson(expiresAt))
        dirty = false
    }

    override val values: MutableCollection<T>
        get() = map.values

    fun hasExpiredEntries(): Boolean {
        // Only maps with a class-level ttl are checked here.
        if (ttl == null) return false
        val nowMillis = nowMillis()
        val hasExpired = expiresAt.entries.any {
            nowMillis >= it.value
        }
        // When an expired entry is found, the map is marked dirty, so the next writeTo prunes it
        // even if nothing else changed.
        dirty = dirty || hasExpired
        return hasExpired
    }
}
