/*
 * Wraps a Moshi instance whose default build registers the Double, time and Date adapters, and
 * offers typed adapter lookups plus fromJson and toJson helpers that throw instead of returning
 * null. enhance rebuilds the wrapped instance in place, so every holder of this wrapper sees the
 * added adapters, while extend builds a new wrapper and leaves this one unchanged.
 */
package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.utils.common.TimeAdapterFactory
import java.lang.reflect.Type

class TapsellMoshi(
    var moshi: Moshi,
) {
    constructor() : this(
        moshi =
            Moshi.Builder()
                .add(DoubleAdapterFactory())
                .add(TimeAdapterFactory)
                .add(DateAdapter())
                .build(),
    )

    fun <T> adapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    fun enhance(enhancer: Moshi.Builder.() -> Unit) {
        moshi = moshi.newBuilder().apply(enhancer).build()
    }

    fun extend(enhancer: Moshi.Builder.() -> Unit): TapsellMoshi {
        val moshi = moshi.newBuilder().apply(enhancer).build()
        return TapsellMoshi(moshi)
    }

    /**
     * A null result from the adapter becomes a TapsellException naming the type.
     */
    fun <T> fromJson(type: Class<T>, value: String): T {
        return adapter(type).fromJson(value)
            ?: throw TapsellException("Unable to deserialize ${type.simpleName} value.")
    }

    fun <T> toJson(type: Class<T>, value: T): String {
        return adapter(type).toJson(value)
            ?: throw TapsellException("Unable to serialize ${type.simpleName} value.")
    }

    fun <T> adapter(type: Type): JsonAdapter<T> {
        return moshi.adapter(type)
    }
}
