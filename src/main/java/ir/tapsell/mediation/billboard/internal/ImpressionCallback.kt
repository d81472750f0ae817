/*
 * Adapts impression checking to a callback that takes an ad id, and runs the check at once on the
 * caller's thread.
 */
package ir.tapsell.mediation.billboard.internal

internal class ImpressionCallback(
    private val tracker: ImpressionTracker
) : (String) -> Unit {
    override fun invoke(adId: String) = ImpressionTracker.checkImpression(tracker, adId)
}
