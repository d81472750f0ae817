package ir.tapsell.mediation.report

/**
 * Whether a request was filled.
 */
enum class FillStatus {
    FILLED, FAILURE
}
