/*
 * Describes a repeating user id request whose period is given by the caller, on a connected
 * network, with exponential backoff from 30 seconds. Unlike the other task options here, its id
 * comes from a constant declared on UserIdRequestTask.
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

class PeriodicUserIdRequestTaskOptions(private val interval: Time) : PeriodicTaskOptions() {

    override fun task(): KClass<out CoroutineTapsellTask> = UserIdRequestTask::class

    override fun taskId(): String {
        // Reads the shared constant, so this id follows any change made in UserIdRequestTask.
        return UserIdRequestTask.TASK_ID
    }

    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

    override fun backoffDelay(): Time = seconds(30L)

    /**
     * KEEP leaves an already enqueued schedule alone, so a new interval passed here has no effect
     * until that work is cancelled.
     */
    override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

    override fun repeatInterval(): Time = interval

    /**
     * With a 12-hour interval, for example, a run may fall anywhere from hour 7 to hour 12 of each
     * period.
     */
    override fun flexibilityTime(): Time = hours(5L)

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    override fun maxAttemptsCount(): Int = 5
}
