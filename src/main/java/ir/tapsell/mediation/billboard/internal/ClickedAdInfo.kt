/*
 * Holds an ad id and an element tag as one value, with data-class equality.
 */
package ir.tapsell.mediation.billboard.internal

internal data class ClickedAdInfo(val adId: String, val elementTag: String)
