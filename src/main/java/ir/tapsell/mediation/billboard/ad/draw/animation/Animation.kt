package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonClass

/**
 * An appear animation of an element. Value lists are the keyframes of the animated property;
 * pivots are fractions of the view size.
 */
sealed class Animation {
    abstract val config: AnimationConfig

    @JsonClass(generateAdapter = true)
    data class Rotation(
        val values: List<Float>,
        val pivotX: Float = 0.5f,
        val pivotY: Float = 0.5f,
        override val config: AnimationConfig,
    ) : Animation()

    @JsonClass(generateAdapter = true)
    data class Scale(
        val valuesOfX: List<Float>,
        val valuesOfY: List<Float>,
        val pivotX: Float = 0.5f,
        val pivotY: Float = 0.5f,
        override val config: AnimationConfig,
    ) : Animation()

    @JsonClass(generateAdapter = true)
    data class Translation(
        val valuesOfX: List<Float>,
        val valuesOfY: List<Float>,
        override val config: AnimationConfig,
    ) : Animation()

    @JsonClass(generateAdapter = true)
    data class Fade(
        val values: List<Float>,
        override val config: AnimationConfig,
    ) : Animation()
}
