/*
 * Holds a layout position for each screen orientation. In each orientation, any of the four sides
 * may be anchored, with a margin, to a given side of another element found by tag. An omitted
 * orientation defaults to one with no anchors.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Position(
    val portrait: OrientationPosition = OrientationPosition(),
    val landscape: OrientationPosition = OrientationPosition(),
) {
    @JsonClass(generateAdapter = true)
    data class OrientationPosition(
        val left: SidePosition? = null,
        val top: SidePosition? = null,
        val right: SidePosition? = null,
        val bottom: SidePosition? = null,
    )

    /**
     * JSON reads and writes these by constant name, such as "LEFT", not by the ref number.
     */
    enum class ElementSide(val ref: Int) {
        LEFT(1),
        RIGHT(2),
        TOP(3),
        BOTTOM(4),
    }

    @JsonClass(generateAdapter = true)
    data class SidePosition(
        val elementTag: String,
        val elementSide: ElementSide,
        val margin: Int,
    )
}
