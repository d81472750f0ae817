/*
 * Runs as a background job that fetches the SDK config from the network and merges it, together
 * with the current user id, into the stored base config. Dependencies are injected at the start of
 * perform, so the lateinit fields must not be read before that. On success and on failure, the
 * core lifecycle is told that the fetch finished. A failed fetch asks for a retry and leaves the
 * stored config unchanged.
 */
package ir.tapsell.mediation.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.BaseConfig
import ir.tapsell.mediation.core.internal.ConfigUpdateScheduler
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import ir.tapsell.mediation.core.network.NetworkClient

class ConfigFetchTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("ConfigFetch", context, workerParameters) {

    companion object {
        private const val PERIODIC_TASK_ID = "tapsell_config_fetch_task"
        private const val ONE_SHOT_TASK_ID = "tapsell_one_time_config_fetch_task"
    }

    // The dependencies are injected when the perform method of the task is called.
    internal lateinit var configProvider: ConfigUpdateScheduler
    /**
     * Both lateinit fields throw if read before inject(this) has run.
     */
    internal lateinit var networkCourier: NetworkClient

    override suspend fun perform(): TaskResult {
        // A missing core component throws instead of returning a result, so no retry is requested
        // in that case.
        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Core instance in config fetch task")
        coreComponent.inject(this)

        val configResult = networkCourier.fetchSdkConfig()
        val taskResult = if (configResult.isFailure) {
            // The non-null assertion holds because a failed Result always carries its exception.
            val error = configResult.exceptionOrNull()!!
            Tlog.error(LogTag.T_CONFIG, "Failure trying to get SDK config. Scheduling a retry.", error)
            // The lifecycle is notified before a retry too, so anything waiting on a fetch result
            // is not left blocked by a failure.
            configProvider.coreLifecycle.configFetchResultCompleted()
            TaskResult.Retry
        } else {
            val config = configResult.getOrThrow()
            Tlog.debug(LogTag.T_CONFIG, "New SDK config was retrieved successfully.", "Config" to config)
            val baseConfig: BaseConfig = configProvider.tapsellConfig

            // The fetched map is copied so the user id can be added; any "userId" key from the
            // server is overwritten with the local value.
            val configWithUserId: MutableMap<String, Any> = config.toMutableMap()
            // toString() is applied to whatever getUserId() returns, so a null id is stored as the
            // text "null".
            configWithUserId["userId"] = configProvider.userIdProvider.getUserId().toString()
            baseConfig.updateConfig(configWithUserId)
            configProvider.coreLifecycle.configFetchResultCompleted()
            TaskResult.Success
        }
        return taskResult
    }
}
