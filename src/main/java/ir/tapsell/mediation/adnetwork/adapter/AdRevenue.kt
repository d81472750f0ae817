/*
 * Revenue amount and currency of an ad, with precision defaulting to PRECISE.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class AdRevenue(
    val amount: Double,
    val precisionType: RevenuePrecisionType = RevenuePrecisionType.PRECISE,
    val currencyCode: String
)
