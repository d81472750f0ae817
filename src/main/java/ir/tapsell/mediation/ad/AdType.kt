package ir.tapsell.mediation.ad

/**
 * The ad formats.
 */
enum class AdType {
    BANNER, INTERSTITIAL, REWARDED, NATIVE, PRE_ROLL, APP_OPEN
}
