/*
 * Background task that refreshes billboard configuration: it checks that the billboard component
 * is registered, then returns whatever result the updater's config fetch produces.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context

import androidx.work.WorkerParameters

import ir.tapsell.mediation.billboard.internal.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BillboardUpdaterProvider
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

class BillboardConfigFetchTask(context: Context, workerParameters: WorkerParameters) :
  CoroutineTapsellTask("BillboardConfigFetch", context, workerParameters) {

  override suspend fun perform(): TaskResult {
    // When the component is missing, the task fails with TapsellException before any fetch is
    // tried.
    TapsellInternals.getComponent(BillboardComponent::class.java)
      ?: throw TapsellException("Error trying to retrieve billboard instance in config fetch task")
    return BillboardUpdaterProvider.provide().fetchConfig()
  }
}
