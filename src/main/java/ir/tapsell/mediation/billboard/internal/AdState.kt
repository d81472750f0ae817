package ir.tapsell.mediation.billboard.internal

/**
 * Lifecycle of a shown billboard ad.
 */
enum class AdState {
    INITIATED, ACTIVE, PAUSED, TERMINATED
}
