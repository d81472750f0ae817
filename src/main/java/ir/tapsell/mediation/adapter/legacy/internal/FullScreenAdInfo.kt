/*
 * Holds the zone and ad id of a stored full-screen ad.
 */
package ir.tapsell.mediation.adapter.legacy.internal

data class FullScreenAdInfo(val zoneId: String, val adId: String)
