package ir.tapsell.mediation.core.internal.task

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

internal class UpdateWorkStateAction(private val scheduler: TaskScheduler, private val request: OneTimeWorkRequest.Builder) :
    () -> Unit {
    override fun invoke() {
        // request.build() is called again on every invoke, not once at construction.
        WorkManager.getInstance(scheduler.context).updateWork(request.build())
    }
}
