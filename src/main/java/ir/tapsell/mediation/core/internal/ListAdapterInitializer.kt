package ir.tapsell.mediation.core.internal

import l4.S_2
import l4.r_2

internal class ListAdapterInitializer<T>(
    private val storage: TapsellStorage,
    private val spec: PreferenceBackedSet<T>,
) : () -> r_2<List<T>> {

    /**
     * A new List adapter for spec.valueType is created on every call.
     */
    override fun invoke() = storage.moshi.adapter<List<T>>(
        S_2.f(List::class.java, spec.valueType)
    )
}
