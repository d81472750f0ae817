/*
 * Configures a one-time background job that runs CallbackCallerTask only while a network
 * connection is available. It retries with exponential backoff from a 30-second base and stops
 * after the number of attempts given to the constructor.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType

import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.seconds

internal class CallbackCallerTaskOptions(private val retryCount: Int) : OneTimeTaskOptions() {

    /**
     * APPEND_OR_REPLACE puts a new request behind pending work with the same id instead of
     * discarding either one.
     */
    override fun existingWorkPolicy() = ExistingWorkPolicy.APPEND_OR_REPLACE

    override fun task() = CallbackCallerTask::class

    override fun taskId() = "tapsell_billboard_callback_caller_task"

    override fun networkType() = NetworkType.CONNECTED

    override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL

    override fun backoffDelay() = seconds(30L)

    override fun maxAttemptsCount() = retryCount

    /**
     * Equality and hashing depend only on retryCount, so two option objects with the same count
     * are treated as the same options.
     */
    override fun equals(other: Any?) = other is CallbackCallerTaskOptions && retryCount == other.retryCount

    override fun hashCode() = retryCount.hashCode()

    override fun toString() = "Options(retryCount=$retryCount)"
}
