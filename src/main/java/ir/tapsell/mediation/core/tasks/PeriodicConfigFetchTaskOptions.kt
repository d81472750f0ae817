/*
 * Describes a repeating config fetch whose period is given by the caller, with exponential retry
 * backoff from 30 seconds and a need for a connected network. Existing periodic work is kept, so a
 * later registration does not restart the schedule.
 */
package ir.tapsell.mediation.core.tasks

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.hours
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

/**
 * The interval is fixed per instance and returned as-is from repeatInterval().
 */
internal class PeriodicConfigFetchTaskOptions(private val interval: Time) : PeriodicTaskOptions() {

    override fun task(): KClass<out CoroutineTapsellTask> = ConfigFetchTask::class

    override fun taskId(): String {
        // This literal matches the periodic id constant in ConfigFetchTask.
        return "tapsell_config_fetch_task"
    }

    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

    override fun backoffDelay(): Time = seconds(30L)

    /**
     * With KEEP, a registration made while work with this name is already enqueued leaves the
     * existing work, and its old interval, in place.
     */
    override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

    override fun repeatInterval(): Time = interval

    /**
     * The flex window sits at the end of each period: with a 24-hour interval, runs fall within
     * its last 5 hours, roughly 19 to 24 hours.
     */
    override fun flexibilityTime(): Time = hours(5L)

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    override fun maxAttemptsCount(): Int = 5
}
