package app.frame

/**
 * Nothing was written for this file; reason says why.
 */
data class Failure(val reason: String) : ScanResult
