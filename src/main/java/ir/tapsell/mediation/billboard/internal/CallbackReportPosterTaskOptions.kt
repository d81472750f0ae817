/*
 * Holds fixed settings for the job that posts callback reports: CallbackReportPosterTask under one
 * shared id, a connected network, exponential backoff from 30 seconds, and two attempts.
 */
package ir.tapsell.mediation.billboard.internal

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType

import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.seconds

internal object CallbackReportPosterTaskOptions : OneTimeTaskOptions() {

    /**
     * KEEP leaves an already queued poster in place, so repeated schedule calls collapse into one
     * pending job.
     */
    override fun existingWorkPolicy() = ExistingWorkPolicy.KEEP

    override fun task() = CallbackReportPosterTask::class

    override fun taskId() = "tapsell_billboard_callback_report_poster_task"

    override fun networkType() = NetworkType.CONNECTED

    override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL

    override fun backoffDelay() = seconds(30L)

    override fun maxAttemptsCount() = 2
}
