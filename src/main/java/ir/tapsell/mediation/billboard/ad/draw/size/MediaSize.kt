/*
 * Holds media sizing for each orientation. MediaSize passes portrait and landscape up to Size.
 * MediaOrientationSize forwards its layout fields to OrientationSize and adds resizeMode, which
 * defaults to FIT.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import ir.tapsell.mediation.billboard.internal.ResizeMode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSize(
    override val portrait: MediaOrientationSize,
    override val landscape: MediaOrientationSize,
) : Size(portrait, landscape) {
    @JsonClass(generateAdapter = true)
    class MediaOrientationSize(
        width: DimensionSize? = null,
        height: DimensionSize? = null,
        dimensionRatio: String? = null,
        padding: Padding? = null,
        val resizeMode: ResizeMode = ResizeMode.FIT,
    ) : OrientationSize(width, height, dimensionRatio, padding)
}
