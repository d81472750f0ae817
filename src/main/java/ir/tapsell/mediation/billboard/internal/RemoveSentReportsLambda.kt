/*
 * Runs after a batch of reports has been sent. It removes exactly those reports from the queue's
 * stored list, then marks the given step successful on the state holder.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

internal class RemoveSentReportsLambda(private val queue: CallbackReportQueue, private val sentReports: List<UrlCallbackReport>, private val holder: MultiStepActionStateHolder, private val step: Int) : () -> Unit {
    override fun invoke() {
        queue.storedReports.removeAll(sentReports)
        holder.onSuccess(step)
    }
}
