package app.rename2

/**
 * The look of the date frame drawn on a photo.
 */
enum class FrameStyle {
    WhiteBottomStrip,
    Polaroid,
    White,
    Black,
    White2,
    Black2,
    Negative,
    Fitilmoon,
    PadMinimal,
}
