/*
 * Configures the one-time work that runs EventPosterTask. It needs a connected network, backs off
 * exponentially from 30 seconds, and caps attempts at retryCount. Its fixed id and KEEP policy
 * make a new enqueue leave any pending work in place.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.billboard.tasks.EventPosterTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

internal data class EventPosterTaskOptions(
    val retryCount: Int
) : OneTimeTaskOptions() {
    override fun task(): KClass<EventPosterTask> = EventPosterTask::class

    override fun taskId(): String = "tapsell_billboard_event_poster_task"

    override fun maxAttemptsCount(): Int = retryCount

    override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

    override fun backoffDelay(): Time = seconds(30L)

    /**
     * Prints only retryCount, since every other option is a constant.
     */
    override fun toString(): String = "Options(retryCount=$retryCount)"
}
