package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.internal.InterpolatorType
import ir.tapsell.mediation.billboard.internal.RepeatType
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Timing of one animation: duration, how often and how it repeats, and its interpolator.
 */
@JsonClass(generateAdapter = true)
data class AnimationConfig(
    val duration: Time,
    val repeatCount: Int = 0,
    val repeatType: RepeatType = RepeatType.RESTART,
    val interpolator: InterpolatorType = InterpolatorType.LINEAR,
)
