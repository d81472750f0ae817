/*
 * Describes the JSON-mapped styles a placeholder can take: a circle, dots or a named icon. Each
 * has a nullable color, plus a background color and size that default to null when absent; only
 * Icon adds a required name.
 */
package ir.tapsell.mediation.billboard.ad.draw

import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface Placeholder {
    /**
     * Every kind exposes its size under the JSON name "size", so code holding a Placeholder can
     * read it without knowing the kind.
     */
    @Json(name = "size")
    val size: DimensionSize?

    @JsonClass(generateAdapter = true)
    data class Circular(
        val color: Color.Jsonized?,
        val backgroundColor: Color.Jsonized? = null,
        override val size: DimensionSize? = null
    ) : Placeholder

    @JsonClass(generateAdapter = true)
    data class Dots(
        val color: Color.Jsonized?,
        val backgroundColor: Color.Jsonized? = null,
        override val size: DimensionSize? = null
    ) : Placeholder

    @JsonClass(generateAdapter = true)
    data class Icon(
        val color: Color.Jsonized?,
        val backgroundColor: Color.Jsonized? = null,
        override val size: DimensionSize? = null,
        val name: String
    ) : Placeholder
}
