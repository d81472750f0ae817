package ir.tapsell.mediation.adnetwork.adapter

import l4.s_2

/**
 * A missing precisionType becomes PRECISE; amount and currencyCode have no default.
 */
@s_2(generateAdapter = true)
data class AdRevenue(
    val amount: Double,
    val precisionType: RevenuePrecisionType = RevenuePrecisionType.PRECISE,
    val currencyCode: String
)
