package app.frame

/**
 * Outcome of writing one file (rename, copy or framed save): Success with the file's uri or
 * Failure with a reason the user can read.
 */
sealed interface ScanResult
