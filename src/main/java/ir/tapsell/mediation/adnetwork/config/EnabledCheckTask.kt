package ir.tapsell.mediation.adnetwork.config

import ir.tapsell.mediation.core.appStatus
import ir.tapsell.mediation.tasks.AdNetworkConfigTask

// Schedules the ad network config task unless the app is disabled.
internal class EnabledCheckTask(private val enabler: AdNetworkEnabler) : () -> Unit {
    override fun invoke() {
        // Status is read on every invocation, so a disable takes effect on the next run.
        if (enabler.tapsellConfig.appStatus.isDisabled()) {
            return
        }
        val scheduler = enabler.taskScheduler
        scheduler.scheduleTask(AdNetworkConfigTask)
    }
}

/** Checks for the enabled ad networks once the SDK config fetch has ended. */
internal typealias ConfigFetchCallback = EnabledCheckTask
