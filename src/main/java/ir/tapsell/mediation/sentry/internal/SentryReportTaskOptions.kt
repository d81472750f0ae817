/*
 * Defines the periodic work for Sentry report uploads. It runs SentryReportTask at the given
 * interval with one day of flexibility, needs a connected network, and allows at most three
 * attempts. The KEEP policy leaves an existing job with the same id in place rather than replacing
 * it.
 */
package ir.tapsell.mediation.sentry.internal

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.internal.task.PeriodicTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.days
import ir.tapsell.mediation.sentry.tasks.SentryReportTask
import kotlin.reflect.KClass

internal class SentryReportTaskOptions(
    val interval: Time
) : PeriodicTaskOptions(){
    override fun flexibilityTime(): Time = days(1L)
    override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP
    override fun maxAttemptsCount(): Int = 3
    override fun networkType(): NetworkType = NetworkType.CONNECTED
    override fun repeatInterval(): Time = interval
    override fun task(): KClass<SentryReportTask> = SentryReportTask::class
    override fun taskId(): String = "tapsell_sentry_report"
}
