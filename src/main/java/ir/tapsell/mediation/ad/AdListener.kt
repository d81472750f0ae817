package ir.tapsell.mediation.ad

/**
 * Told when an ad could not be shown.
 */
interface AdListener {
    fun onAdFailed(message: String)
}
