package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass

/**
 * Neither variant has a default, so amount is always required.
 */
sealed interface DimensionSize {
    @JsonClass(generateAdapter = true)
    data class Exact(val amount: Int) : DimensionSize
    @JsonClass(generateAdapter = true)
    data class Percentage(val amount: Float) : DimensionSize
}

/** Wraps the element's content ("WRAP_CONTENT"). */
object FillSize : DimensionSize

/** Takes the space its constraints give ("MATCH_CONSTRAINT"). */
object MatchConstraint : DimensionSize
