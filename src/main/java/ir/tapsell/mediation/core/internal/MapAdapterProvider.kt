/*
 * Builds a Moshi adapter for Map<String, Long> from the storage's Moshi; Long maps to boxed
 * java.lang.Long, and the result is returned untyped as Any.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Types

class MapAdapterProvider(private val storage: TapsellStorage) : () -> Any {

    /**
     * Loads a JSON adapter for `Map<String, Long>`.
     */
    override fun invoke(): Any = storage.moshi.adapter<Map<String, Long>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType)
    )
}
