package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class DoubleAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        // Handles boxed Double, which Moshi's adapter for untyped values asks for its numbers; a
        // double field keeps Moshi's own adapter, as a Long cannot fill it. nextAdapter skips this
        // factory, so the delegate is Moshi's own handling.
        if (type == Double::class.javaObjectType) {
            val jsonAdapter: JsonAdapter<Any?> = moshi.nextAdapter(this, type, annotations)
            return DoubleAdapter(jsonAdapter)
        }
        // Returning null lets later factories handle every other type.
        return null
    }
}
