/*
 * Keeps the billboard config current. Scheduling switches a periodic background fetch on or off,
 * based on flags in the stored config. Each fetch asks BillboardManager for a new config, stores
 * it, and turns the outcome into a task result. ConfigCaptureRef and UserIdChangeAction call into
 * this class through its public fields and methods.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.user.UserIdProvider
import ir.tapsell.mediation.core.utils.common.days

internal class BillboardConfigUpdater(
    val taskScheduler: TaskScheduler,
    val networkCourier: BillboardManager,
    val billboardConfig: BillboardConfig,
    @Suppress("unused") val coreLifecycle: CoreLifecycle,
    val userIProvider: UserIdProvider
) {

    fun scheduleConfigCaptureTaskIfEnabled() {
        // When the key is absent the flag defaults to false, so no periodic fetch runs until a
        // stored config enables it.
        if (billboardConfig.getBoolean("configUpdateEnabled", false)) {
            val interval = billboardConfig.getTime("configUpdateInterval", days(1))
            taskScheduler.schedulePeriodicTask(ConfigFetchPeriodicTask(interval))
        } else {
            // This id must equal ConfigFetchPeriodicTask.taskId(); otherwise disabling would leave
            // the periodic fetch scheduled.
            taskScheduler.cancelTask("billboard_config_fetch_task")
        }
    }

    /**
     * On success the config is stored and Success returned. On failure it is only logged and Retry
     * returned, so the stored config stays unchanged and the task's backoff decides the next
     * attempt.
     */
    suspend fun fetchConfig(): CoroutineTapsellTask.TaskResult {
        return networkCourier.fetchBillboardConfig()
            .onSuccess {
                Tlog.debug(
                    LogTags.BILLBOARD,
                    "New Billboard config was retrieved successfully.",
                    "Config" to it
                )
                billboardConfig.updateConfig(it)
            }
            .onFailure {
                Tlog.error(
                    LogTags.BILLBOARD,
                    "Failure trying to get Billboard config. Scheduling a retry.",
                    it
                )
            }
            .fold(
                {
                    CoroutineTapsellTask.TaskResult.Success
                }, { CoroutineTapsellTask.TaskResult.Retry }
            )
    }

    /** fetchConfig under the name its compiled continuation (OwnerContinuation) calls. */
    suspend fun updateConfig(): CoroutineTapsellTask.TaskResult = fetchConfig()
}
