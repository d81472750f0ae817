/*
 * Options for a single run of BillboardConfigFetchTask. It needs a connected network and declares
 * a limit of two attempts. Under WorkManager's exponential policy, the one retry comes about 30 s
 * after the first failure.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

internal object ConfigFetchOneTimeTask : OneTimeTaskOptions() {
    /**
     * This id differs from the periodic task's id. As a result REPLACE only supersedes an earlier
     * one-time fetch, and cancelling the periodic id leaves this task alone.
     */
    override fun taskId(): String = "billboard_one_time_config_fetch_task"

    override fun task(): KClass<BillboardConfigFetchTask> = BillboardConfigFetchTask::class

    override fun maxAttemptsCount(): Int {
        return 2
    }

    override fun backoffDelay(): Time {
        return seconds(30)
    }

    override fun backoffPolicy(): BackoffPolicy {
        return BackoffPolicy.EXPONENTIAL
    }

    override fun existingWorkPolicy(): ExistingWorkPolicy {
        return ExistingWorkPolicy.REPLACE
    }

    override fun networkType(): NetworkType {
        return NetworkType.CONNECTED
    }
}
