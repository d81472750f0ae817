/*
 * Pairs an ad id with a failure message as a data class, compared by both fields.
 */
package ir.tapsell.mediation.billboard.internal

internal data class FailedAdInfo(val adId: String, val message: String)
