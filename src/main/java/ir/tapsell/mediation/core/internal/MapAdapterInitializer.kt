package ir.tapsell.mediation.core.internal

import l4.S_2
import l4.r_2

internal class MapAdapterInitializer(
    private val storage: TapsellStorage,
    private val spec: TimedPersistedMap,
) :
    () -> r_2<Map<String, Any?>> {
    /**
     * Keys are always String. Values are read as spec.valueType.
     */
    override fun invoke(): r_2<Map<String, Any?>> {
        return storage.moshi.adapter(
            S_2.f(
                Map::class.java,
                String::class.java,
                spec.valueType,
            ),
        )
    }
}
