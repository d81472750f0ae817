/*
 * Maps the config's update settings onto the task scheduler: when updates are enabled a periodic
 * config fetch is scheduled at configUpdateInterval, otherwise the task named
 * tapsell_config_fetch_task is cancelled.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.configUpdateEnabled
import ir.tapsell.mediation.core.configUpdateInterval
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.tasks.PeriodicConfigFetchTaskOptions
import ir.tapsell.mediation.core.user.UserIdProvider

/**
 * UserIdChangeConfigFetchAction also reads taskScheduler and userIdProvider through this object.
 */
internal class ConfigUpdateScheduler(
    val taskScheduler: TaskScheduler,
    val tapsellConfig: CoreConfig,
    val coreLifecycle: CoreLifecycle,
    val userIdProvider: UserIdProvider,
) {
    fun scheduleConfigCaptureTaskIfEnabled() {
        if (tapsellConfig.configUpdateEnabled) {
            taskScheduler.schedulePeriodicTask(PeriodicConfigFetchTaskOptions(tapsellConfig.configUpdateInterval))
        } else {
            taskScheduler.cancelTask("tapsell_config_fetch_task")
        }
    }
}
