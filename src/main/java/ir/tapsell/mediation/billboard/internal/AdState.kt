package ir.tapsell.mediation.billboard.internal

/**
 * Lifecycle of a shown billboard ad.
 */
internal enum class AdState {
    INITIATED, ACTIVE, PAUSED, TERMINATED
}
