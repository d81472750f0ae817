package ir.tapsell.mediation.billboard.internal

/**
 * View properties an appear animation drives, by their ObjectAnimator property name.
 */
internal enum class AnimatedProperty(val value: String) {
    ROTATION("rotation"),
    SCALE_X("scaleX"),
    SCALE_Y("scaleY"),
    TRANSLATION_X("translationX"),
    TRANSLATION_Y("translationY"),
    ALPHA("alpha"),
}
