/*
 * A deferred action that builds the one-time request and enqueues it as unique work under the
 * given name, so WorkManager settles any clash by the chosen policy.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

internal class EnqueueOneTimeWorkAction(
    private val scheduler: TaskScheduler,
    private val name: String,
    private val options: OneTimeTaskOptions,
    private val request: OneTimeWorkRequest.Builder,
) : () -> Unit {
    override fun invoke() {
        val workManager = WorkManager.getInstance(scheduler.context)
        // With no policy in the options, existing work of that name is kept and the new request is
        // dropped.
        val existingWorkPolicy = options.existingWorkPolicy() ?: ExistingWorkPolicy.KEEP
        val workRequest = request.build()
        val workRequestList = listOf(workRequest)
        if (workRequestList.isEmpty()) {
            throw IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.")
        }
        val continuation = workManager.beginUniqueWork(name, existingWorkPolicy, workRequestList)
        continuation.enqueue()
    }
}
