/*
 * Loads a set by decoding the JSON string stored under the spec's preferenceKey with the spec's
 * lazily created list adapter.
 */
package ir.tapsell.mediation.core.internal

import android.content.SharedPreferences
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class PersistedSetLoader<T>(
    private val storage: TapsellStorage,
    private val spec: PreferenceBackedSet<T>,
) : () -> MutableSet<T> {

    override fun invoke(): MutableSet<T> {
        val preferences: SharedPreferences = storage.sharedPreferences
        val key = spec.preferenceKey
        var set: MutableSet<T>? = null
        // A missing key, a JSON null or a parse error gives a new empty mutable set. Parse errors
        // are logged, not thrown.
        preferences.getString(key, null)?.let {
            set = try {
                spec.adapter.value.fromJson(it)?.toMutableSet() ?: mutableSetOf()
            } catch (e: Exception) {
                Tlog.error(LogTag.T_UTILS, e)
                mutableSetOf()
            }
        }
        return set ?: mutableSetOf()
    }
}
