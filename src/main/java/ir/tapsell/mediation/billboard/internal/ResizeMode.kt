package ir.tapsell.mediation.billboard.internal

/**
 * How AspectRatioFrameLayout fits its box to the video's aspect ratio.
 */
enum class ResizeMode {
    FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM
}
