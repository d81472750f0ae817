package ir.tapsell.mediation.billboard.internal

/**
 * How an image element scales its picture into its box (ImageView.ScaleType).
 */
enum class ContentScale {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
