/*
 * Scheduling settings for the default waterfalls request: a one-time job with a fixed id, up to
 * five attempts, exponential backoff starting at 30 seconds, and a connected network required.
 */
package ir.tapsell.mediation.tasks

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.ExistingWorkPolicy
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

internal object DefaultWaterfallsTaskOptions : OneTimeTaskOptions() {
    override fun taskId(): String {
        return "tapsell_default_waterfall_request_task"
    }

    override fun maxAttemptsCount(): Int = 5
    override fun task(): KClass<*> {
        return DefaultWaterfallsRequestTask::class
    }

    override fun existingWorkPolicy(): ExistingWorkPolicy {
        // A request that arrives while work with this id is still pending is dropped, so only one
        // default waterfall fetch stays queued.
        return ExistingWorkPolicy.KEEP
    }

    override fun backoffDelay(): Time {
        return seconds(30)
    }

    override fun backoffPolicy(): BackoffPolicy {
        return BackoffPolicy.EXPONENTIAL
    }

    override fun networkType(): NetworkType = NetworkType.CONNECTED

}
