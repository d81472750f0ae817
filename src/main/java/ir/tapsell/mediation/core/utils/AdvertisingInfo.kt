/*
 * Pairs an advertising ID with its limit-ad-tracking flag; either may be null.
 */
package ir.tapsell.mediation.core.utils

data class AdvertisingInfo(
    val id: String?,
    val isLimitAdTrackingEnabled: Boolean?
)
