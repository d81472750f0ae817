package app.framedate

import app.rename2.Alignment
import app.rename2.FrameStyle

/**
 * What FrameRenderer draws: the style, the two caption lines (topText above bottomText, either
 * may be blank), where the caption sits and its size factor.
 */
data class FrameConfig(
    val style: FrameStyle,
    val topText: String,
    val bottomText: String,
    val alignment: Alignment,
    val textScale: Float,
)
