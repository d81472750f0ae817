package app.frame

/**
 * Outcome of ImageSaver2 writing a framed JPEG: SuccessResult or FailureResult.
 */
sealed interface SaveResult
