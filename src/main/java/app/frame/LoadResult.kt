package app.frame

/**
 * Outcome of decoding a picture upright: LoadSuccess with the bitmap or LoadFailure.
 */
sealed interface LoadResult
