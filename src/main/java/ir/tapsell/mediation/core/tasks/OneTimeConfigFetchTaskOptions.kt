package ir.tapsell.mediation.core.tasks

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

/**
 * Options for a single, non-repeating config fetch that only runs when a network connection is
 * available.
 */
object OneTimeConfigFetchTaskOptions : OneTimeTaskOptions() {
    override fun taskId(): String {
        // This id matches the one-shot id constant in ConfigFetchTask.
        return "tapsell_one_time_config_fetch_task"
    }

    override fun task(): KClass<out CoroutineTapsellTask> = ConfigFetchTask::class

    override fun existingWorkPolicy(): ExistingWorkPolicy {
        // With REPLACE, enqueuing again cancels any pending work of the same unique name and puts
        // the new request in its place.
        return ExistingWorkPolicy.REPLACE
    }

    /**
     * With exponential backoff, retry delays start at 30 seconds and double each time, e.g. 30s,
     * 60s, 120s.
     */
    override fun backoffDelay(): Time = seconds(30L)

    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    /**
     * Two attempts in all, far fewer than the user id task allows.
     */
    override fun maxAttemptsCount(): Int = 2
}
