package ir.tapsell.mediation.billboard.ad.draw.size

import moshi.JsonClass

/**
 * Neither variant has a default, so amount is always required.
 */
sealed interface DimensionSize {
    @JsonClass(generateAdapter = true)
    data class Exact(val amount: Int) : DimensionSize
    @JsonClass(generateAdapter = true)
    data class Percentage(val amount: Float) : DimensionSize
}
