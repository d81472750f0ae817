/*
 * Delayed recheck step: it posts an impression check for one ad onto the UI executor, so that
 * views are inspected there rather than on the CPU executor that fired it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.uiExecutor

internal class ImpressionCheckScheduler(
    private val tracker: ImpressionTracker,
    private val adId: String
) : () -> Unit {
    override fun invoke() {
        uiExecutor(ImpressionCheckTask(tracker, adId))
    }
}
