/*
 * Background task that uploads the stored callback reports in chunks. A MultiStepActionStateHolder
 * sized to the chunk count is given a retry lambda built from result. Each chunk's request carries
 * callbacks tied to its index: on a sent response its reports are removed from the queue, and on
 * failure the failure action for that index runs. With no stored reports, the result succeeds at
 * once.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context

import androidx.work.WorkerParameters

import ir.tapsell.mediation.billboard.internal.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BodyCompletionCallback
import ir.tapsell.mediation.billboard.internal.CallbackReportQueueProvider
import ir.tapsell.mediation.billboard.internal.LogTags
import ir.tapsell.mediation.billboard.internal.OnFailureAction
import ir.tapsell.mediation.billboard.internal.RemoveSentReportsLambda
import ir.tapsell.mediation.billboard.internal.ReportRetryLambda
import ir.tapsell.mediation.billboard.internal.ReportsFailedHandler
import ir.tapsell.mediation.billboard.internal.ReportsSentAction
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.core.utils.common.callBy

internal class CallbackReportPosterTask(context: Context, workerParameters: WorkerParameters) :
  BasicTapsellTask("BillboardCallbackReporter", context, workerParameters) {

  override fun perform(result: TaskResult) {
    TapsellInternals.getComponent(BillboardComponent::class.java)
      ?: throw TapsellException("Error trying to retrieve billboard instance in callback reporter task")
    val queue = CallbackReportQueueProvider.provide()
    if (queue.storedReports.isNotEmpty()) {
      // Chunk size comes from the billboard config and is 300 by default; 650 stored reports give
      // chunks of 300, 300 and 50, so the holder below expects 3 steps.
      val chunks =
        queue.storedReports.chunked(queue.billboardConfig.getInteger("callbackReportRequestChunkCount", 300))
      val holder = MultiStepActionStateHolder(chunks.size)
      // The waiter is registered before any chunk request is sent.
      holder.wait(ReportRetryLambda(result))
      chunks.forEachIndexed { i, reports ->
        val removeSentReports = RemoveSentReportsLambda(queue, reports, holder, i)
        val onFailure = OnFailureAction(holder, i)
        Tlog.debug(
          LogTags.BILLBOARD,
          LogTags.CALLBACK,
          "Sending callback reports",
          "Count" to reports.size,
          "Reports" to reports
        )
        // One request is issued per chunk inside the loop, and the index i ties each chunk's
        // callbacks to its step in the holder.
        queue.networkCourier.eventService.postUrlReports(reports).let {
          it.callBy(
            onResponse = BodyCompletionCallback(ReportsSentAction(reports, removeSentReports)),
            onFailure = ReportsFailedHandler(onFailure)
          )
        }
      }
    } else result.success()
  }
}
