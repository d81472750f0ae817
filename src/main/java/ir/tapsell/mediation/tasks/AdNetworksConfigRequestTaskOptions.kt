/*
 * Scheduling settings for the ad-network config request: a one-time job with a fixed id, a limit
 * of five attempts, and a connected network required.
 */
package ir.tapsell.mediation.tasks

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.ExistingWorkPolicy
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.seconds
import kotlin.reflect.KClass

object AdNetworksConfigRequestTaskOptions : OneTimeTaskOptions() {
    override fun taskId(): String {
        return "tapsell_ad_networks_config_request_task"
    }
    override fun maxAttemptsCount(): Int = 5
    override fun task(): KClass<*> {
        return AdNetworksConfigRequestTask::class
    }

    override fun existingWorkPolicy(): ExistingWorkPolicy {
        // A new request with the same id cancels and replaces any pending one.
        return ExistingWorkPolicy.REPLACE
    }

    override fun backoffDelay(): Time {
        // Under the exponential policy the waits start at 30 seconds and double each time: 30, 60,
        // 120 and so on.
        return seconds(30)
    }

    override fun backoffPolicy(): BackoffPolicy {
        return BackoffPolicy.EXPONENTIAL
    }

    override fun networkType(): NetworkType = NetworkType.CONNECTED
}
