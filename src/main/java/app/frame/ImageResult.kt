package app.frame

/**
 * Outcome of FrameRenderer.render: ImageSuccess with the framed bitmap or ImageFailure.
 */
sealed interface ImageResult
