/*
 * Options for a single, non-repeating user id request that only runs when a network connection is
 * available.
 */
package ir.tapsell.mediation.core.tasks

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

object OneTimeUserIdRequestTaskOptions : OneTimeTaskOptions() {
    override fun taskId(): String {
        // This id differs from the periodic user id task's id, so the one-shot and periodic jobs
        // are tracked apart.
        return "tapsell_user_id_fetch_one_time_task"
    }

    override fun task(): KClass<out CoroutineTapsellTask> = UserIdRequestTask::class

    override fun existingWorkPolicy(): ExistingWorkPolicy {
        // A new enqueue cancels any pending run with the same unique name and takes its place.
        return ExistingWorkPolicy.REPLACE
    }

    /**
     * Retries back off exponentially from 30 seconds: 30s, 60s, 120s and so on.
     */
    override fun backoffDelay(): Time = seconds(30L)

    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    /**
     * Six attempts, more than any other task options here.
     */
    override fun maxAttemptsCount(): Int = 6
}
