/*
 * A deferred action that, when invoked, cancels the WorkManager unique work registered under the
 * given name.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.WorkManager

internal class CancelUniqueWorkAction(
    private val scheduler: TaskScheduler,
    private val name: String
) : () -> Unit {

    override fun invoke() {
        WorkManager.getInstance(scheduler.context).cancelUniqueWork(name)
    }
}
