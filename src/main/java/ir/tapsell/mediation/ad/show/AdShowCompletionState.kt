package ir.tapsell.mediation.ad.show

/**
 * How far a closed ad was shown.
 */
enum class AdShowCompletionState {
    COMPLETED, SKIPPED, UNKNOWN
}
