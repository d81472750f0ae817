/*
 * Scheduling settings for the report upload: a one-time job with a fixed id, up to five attempts,
 * run only when the network is connected.
 */
package ir.tapsell.mediation.tasks

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.ExistingWorkPolicy
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

object ReportPosterTaskOptions : OneTimeTaskOptions() {
    override fun taskId(): String {
        return "tapsell_report_poster_task"
    }

    override fun maxAttemptsCount(): Int = 5
    override fun task(): KClass<*> {
        return ReportPosterTask::class
    }

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    override fun existingWorkPolicy(): ExistingWorkPolicy {
        // A new request is ignored while one with this id is pending, so uploads do not pile up.
        return ExistingWorkPolicy.KEEP
    }

    override fun backoffDelay(): Time {
        return seconds(30)
    }

    override fun backoffPolicy(): BackoffPolicy {
        return BackoffPolicy.EXPONENTIAL
    }

}
