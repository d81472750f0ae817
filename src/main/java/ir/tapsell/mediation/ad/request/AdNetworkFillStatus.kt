package ir.tapsell.mediation.ad.request

/**
 * What came of one ad network's request in a waterfall.
 */
enum class AdNetworkFillStatus {
    UNREACHED, FILLED, LATE_FILL, FAILED
}
