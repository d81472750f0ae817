/*
 * Pairs an ad id with a CountdownTimer value under the name position.
 */
package ir.tapsell.mediation.billboard.internal

internal data class ProgressInfo(
    val adId: String,
    val position: CountdownTimer
)
