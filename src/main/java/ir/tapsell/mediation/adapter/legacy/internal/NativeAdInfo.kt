/*
 * Pairs a loaded native ad's info with the zone it was requested for.
 */
package ir.tapsell.mediation.adapter.legacy.internal

internal data class NativeAdInfo(
    val zoneId: String,
    val info: Any?,
)
