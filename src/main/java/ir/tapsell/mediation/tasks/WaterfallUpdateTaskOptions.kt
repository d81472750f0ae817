/*
 * Configures a one-time background task that runs WaterfallUpdateTask only while a network
 * connection is available, retrying with exponential backoff from a 30-second base and capped at
 * three attempts.
 */
package ir.tapsell.mediation.tasks

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds

internal object WaterfallUpdateTaskOptions : OneTimeTaskOptions() {
    override fun taskId(): String = "tapsell_waterfall_update_task"
    override fun task() = WaterfallUpdateTask::class
    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
    override fun backoffDelay(): Time = seconds(30L)
    override fun maxAttemptsCount(): Int = 3
    /**
     * REPLACE cancels a still-pending task with this id and enqueues the new request in its place.
     */
    override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
    override fun networkType(): NetworkType = NetworkType.CONNECTED
}
