/*
 * A deferred action that builds the periodic request and registers it as unique periodic work
 * under the given name.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import kotlin.jvm.internal.Ref

internal class EnqueuePeriodicWorkAction(
    private val scheduler: TaskScheduler,
    private val name: String,
    private val policy: Ref.ObjectRef<ExistingPeriodicWorkPolicy>,
    private val requestSupplier: PeriodicWorkRequest.Builder
) : () -> Unit {
    override fun invoke() {
        val workManager = WorkManager.getInstance(scheduler.context)
        // The policy is read from the shared reference at invoke time, so a value set after
        // construction still applies.
        val existingWorkPolicy = policy.element
        val workRequest = requestSupplier.build()
        workManager.enqueueUniquePeriodicWork(name, existingWorkPolicy, workRequest)
    }
}
