/*
 * Describes element corner shapes: one radius for all corners, or four per-corner radii, each
 * defaulting to 0, plus a Circle singleton with no generated adapter.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonClass

sealed interface Shape {
    @JsonClass(generateAdapter = true)
    data class AllRounded(val radius: Int = 0) : Shape

    @JsonClass(generateAdapter = true)
    data class Rounded(
        val topLeftRadius: Int = 0,
        val topRightRadius: Int = 0,
        val bottomLeftRadius: Int = 0,
        val bottomRightRadius: Int = 0,
    ) : Shape
}

/** A circle as large as the view's shorter side. */
object Circle : Shape
