/*
 * Gives Moshi ColorJsonAdapter for Color.Jsonized only and returns null for any other type so
 * Moshi keeps looking. The nullSafe wrapper reads and writes JSON null directly.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.Color
import java.lang.reflect.Type

internal class ColorAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != Color.Jsonized::class.java) return null
        return ColorJsonAdapter().nullSafe()
    }
}
