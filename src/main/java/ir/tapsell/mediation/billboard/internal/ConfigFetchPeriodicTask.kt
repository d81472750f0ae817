/*
 * Options for the repeating run of BillboardConfigFetchTask at the interval taken from the stored
 * config. It needs a connected network and declares up to five attempts per run.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.hours
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

internal class ConfigFetchPeriodicTask(private val interval: Time) : PeriodicTaskOptions() {
    override fun taskId(): String = "billboard_config_fetch_task"

    override fun task(): KClass<BillboardConfigFetchTask> = BillboardConfigFetchTask::class

    override fun repeatInterval(): Time {
        return interval
    }

    /**
     * WorkManager may start each run anywhere within the last five hours of the interval; with the
     * one-day default, that is between hours 19 and 24.
     */
    override fun flexibilityTime(): Time {
        return hours(5)
    }

    override fun maxAttemptsCount(): Int {
        return 5
    }

    override fun backoffDelay(): Time {
        return seconds(30)
    }

    /**
     * The delay doubles from 30 s, giving roughly 30, 60, 120 and 240 s between the five attempts.
     */
    override fun backoffPolicy(): BackoffPolicy {
        return BackoffPolicy.EXPONENTIAL
    }

    override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy {
        // KEEP leaves an already scheduled task with this id untouched, so a changed interval only
        // applies after the task has been cancelled.
        return ExistingPeriodicWorkPolicy.KEEP
    }

    override fun networkType(): NetworkType {
        return NetworkType.CONNECTED
    }
}
