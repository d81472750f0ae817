/*
 * Background task that calls one callback URL from its input data and, depending on input flags,
 * queues a report of the outcome. perform gets the sender and the report queue, sends the request,
 * and maps success to Success and failure to Retry, keeping the error message.
 * onMaximumRetriesReached later turns that message into a failed report.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context

import androidx.work.WorkerParameters

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.internal.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BillboardManager
import ir.tapsell.mediation.billboard.internal.BillboardManagerProvider
import ir.tapsell.mediation.billboard.internal.CallbackReportQueue
import ir.tapsell.mediation.billboard.internal.CallbackReportQueueProvider
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

internal class CallbackCallerTask(context: Context, workerParameters: WorkerParameters) :
  CoroutineTapsellTask("BillboardCallbackCaller", context, workerParameters) {

  /**
   * Both are assigned only in perform; onMaximumRetriesReached reads callbackReporter, so perform
   * must have run before it.
   */
  lateinit var networkCourier: BillboardManager
  lateinit var callbackReporter: CallbackReportQueue
  var lastErrorMessage: String? = null

  override fun onMaximumRetriesReached() {
    // A failed report is queued only when the failure flag is set and both the ad id and the tag
    // are present; otherwise nothing is recorded.
    if (inputData.getBoolean("input-data-failure-report", false)) {
      val adId = inputData.getString("input-data-ad-id") ?: return
      val adShowSessionId = inputData.getString("input-data-tag") ?: return
      callbackReporter.addReport(UrlCallbackReport(adId, adShowSessionId, false, lastErrorMessage))
    }
  }

  override suspend fun perform(): TaskResult {
    TapsellInternals.getComponent(BillboardComponent::class.java)
      ?: throw TapsellException("Error trying to retrieve billboard instance in callback caller task")
    networkCourier = BillboardManagerProvider.provide()
    callbackReporter = CallbackReportQueueProvider.provide()
    // A missing URL fails at once, with no retry and no report.
    val url = inputData.getString("input-data-url")
      ?: return TaskResult.Failure(Throwable("Callback URL is not provided"))
    // fold is inline, so the return inside onSuccess exits perform directly with Success.
    return networkCourier.send(url).fold(
      onSuccess = {
        if (inputData.getBoolean("input-data-success-report", false)) {
          val adId = inputData.getString("input-data-ad-id")
          val adShowSessionId = inputData.getString("input-data-tag")
          // Both ids are required; if either is absent, the success is not reported.
          if (adId != null && adShowSessionId != null)
            callbackReporter.addReport(UrlCallbackReport(adId, adShowSessionId, true))
        }
        return TaskResult.Success
      },
      onFailure = {
        lastErrorMessage = it.message
        TaskResult.Retry
      }
    )
  }
}
