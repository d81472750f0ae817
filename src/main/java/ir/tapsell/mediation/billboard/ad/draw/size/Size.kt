/*
 * Describes a size separately for portrait and landscape. Each is an OrientationSize holding an
 * optional width, height, ratio and padding.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Size
constructor(
    open val portrait: OrientationSize = OrientationSize(),
    open val landscape: OrientationSize = OrientationSize(),
) {
    // All four properties default to null.
    @JsonClass(generateAdapter = true)
    open class OrientationSize
    constructor(
        val width: DimensionSize? = null,
        val height: DimensionSize? = null,
        val dimensionRatio: String? = null,
        val padding: Padding? = null,
    )
}
