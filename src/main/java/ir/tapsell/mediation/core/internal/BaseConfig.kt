/*
 * Wraps a persisted, string-keyed map of loosely typed values, created from storage under the
 * given name unless one is passed in, and reads it through typed getters that fall back to a
 * default when a key is missing or holds another type. updateConfig merges new entries first and
 * then fires the delegated UpdatableConfig notification, so listeners see the new values. Numbers
 * are read only as Long; object lists are turned back into JSON text and parsed by Moshi.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Types

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis

import org.json.JSONArray

/** Base component of backend config holders */
internal abstract class BaseConfig(
    configName: String,
    storage: TapsellStorage,
    private val moshi: TapsellMoshi,
    private val config: PersistedMap<Any> = storage.createStoredMap(configName, Any::class.java),
    private val updatable: UpdatableConfig = ConfigUpdateNotifier()
) : UpdatableConfig by updatable {

    fun getAllConfig(): Map<String, Any> {
        return config.toMap()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return config[key] as? Boolean ?: return defaultValue
    }

    fun getInteger(key: String, defaultValue: Int): Int {
        // A stored Int or Double falls back to the default, and toInt() keeps only the low 32
        // bits, e.g. 4294967297 becomes 1.
        return (config[key] as? Long ?: defaultValue.toLong()).toInt()
    }

    fun <T> getObjectList(key: String, type: Class<T>, defaultValue: List<T> = listOf()): List<T> {
        val obj = config[key] as? List<*> ?: return defaultValue
        // The raw list is re-serialized so Moshi can build the requested element type; a parse
        // error or a null result yields the default instead of throwing.
        return JSONArray(obj).toString()
            .let { json ->
                val adapter = moshi.adapter<List<T>>(Types.newParameterizedType(MutableList::class.java, type))
                runCatching { adapter.fromJson(json) }.getOrNull()
            }
            ?: defaultValue
    }

    fun getString(key: String, defaultValue: String): String {
        return config[key] as? String ?: return defaultValue
    }

    fun getStringList(key: String, defaultValue: List<String> = listOf()): List<String> {
        return config[key] as? List<String> ?: return defaultValue
    }

    fun getTime(key: String, defaultValue: Time): Time {
        // Like getInteger, only a Long counts and is taken as milliseconds.
        return millis(config[key] as? Long ?: defaultValue.toMillis())
    }

    fun updateConfig(newConfig: Map<String, Any>) {
        config.putAll(newConfig)
        updatable.updateConfig()
    }
}
