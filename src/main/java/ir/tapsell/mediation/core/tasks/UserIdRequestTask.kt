/*
 * Runs as a background job that asks the network client for a user id and hands a successful
 * result to the core component's user id provider. The network client is injected at the start of
 * perform. A failed request returns Retry without logging and without notifying anyone.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.network.NetworkClient

class UserIdRequestTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("UserIdRequest", context, workerParameters) {

    companion object {
        /**
         * Used by the periodic options as their work id, while the one-shot options use a
         * different literal.
         */
        internal const val TASK_ID = "tapsell_user_id_fetch_task"
    }

    // The dependency is injected when the perform method of the task is called.
    internal lateinit var networkCourier: NetworkClient

    override suspend fun perform(): TaskResult {
        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Core instance in user id request task")
        coreComponent.inject(this)

        val userIdRequestResult = networkCourier.fetchUserId()
        // Only the success or failure of the Result decides the outcome; the exception is dropped.
        val taskResult = if (userIdRequestResult.isFailure) {
            TaskResult.Retry
        } else {
            val userId = userIdRequestResult.getOrThrow()
            // The provider is taken again from the component on each run instead of being held in
            // a field.
            coreComponent.userIdProvider().updateUserId(userId)
            TaskResult.Success
        }
        return taskResult
    }
}
