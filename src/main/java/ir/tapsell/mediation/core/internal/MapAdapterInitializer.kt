/*
 * When invoked, builds a Moshi adapter from the storage's Moshi for a Map from String to the
 * spec's valueType; for example, a valueType of Long gives an adapter for Map<String, Long>.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
internal class MapAdapterInitializer(
    private val storage: TapsellStorage,
    private val spec: TimedPersistedMap<*>,
) :
    () -> JsonAdapter<Map<String, Any?>> {
    override fun invoke(): JsonAdapter<Map<String, Any?>> {
        return storage.moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                spec.valueType,
            ),
        )
    }
}
