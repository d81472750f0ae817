package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class MapLoader(private val storage: TapsellStorage, private val spec: TimedPersistedMap<*>) :
    () -> MutableMap<Any?, Any?> {
    override fun invoke(): MutableMap<Any?, Any?> {
        val prefs = storage.sharedPreferences
        // The time map is stored under its own key. For example, spec.preferenceKey "ads" is read from
        // "ads_expire".
        val key = spec.preferenceKey + "_expire"

        val timeMapStr = prefs.getString(key, null)
        // A missing entry or unreadable JSON gives an empty map; parse errors are logged.
        return if (timeMapStr != null) {
            try {
                storage.storeTimeMapAdapter.fromJson(timeMapStr)
            } catch (e: Exception) {
                Tlog.error(LogTag.T_UTILS, e)
                null
            }?.toMutableMap() ?: mutableMapOf()
        } else {
            mutableMapOf()
        }
    }
}
