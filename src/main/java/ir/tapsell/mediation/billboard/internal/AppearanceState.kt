package ir.tapsell.mediation.billboard.internal

/**
 * Whether an ad element has appeared on its page.
 */
internal enum class AppearanceState {
    APPEARED, DISAPPEARED
}
