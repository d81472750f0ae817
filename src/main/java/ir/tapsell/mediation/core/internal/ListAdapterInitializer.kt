/*
 * Builds a fresh Moshi adapter on each call for a List whose element type is the spec's valueType,
 * using the storage's Moshi instance.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
internal class ListAdapterInitializer<T>(
    private val storage: TapsellStorage,
    private val spec: PreferenceBackedSet<T>,
) : () -> JsonAdapter<List<T>> {

    override fun invoke() = storage.moshi.adapter<List<T>>(
        Types.newParameterizedType(List::class.java, spec.valueType)
    )
}
