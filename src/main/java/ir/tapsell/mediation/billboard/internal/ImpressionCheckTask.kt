/*
 * Runs one impression check for a fixed tracker and ad id; ImpressionCheckScheduler posts it to
 * the UI executor.
 */
package ir.tapsell.mediation.billboard.internal

internal class ImpressionCheckTask(
    private val tracker: ImpressionTracker,
    private val adId: String
) : () -> Unit {
    override fun invoke() = ImpressionTracker.checkImpression(tracker, adId)
}
