package ir.tapsell.mediation.core.user

import ir.tapsell.mediation.core.getUserIdUpdateEnabled
import ir.tapsell.mediation.core.getUserIdUpdateInterval
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.tasks.OneTimeUserIdRequestTaskOptions
import ir.tapsell.mediation.core.tasks.PeriodicUserIdRequestTaskOptions

/**
 * Reuses a stored user ID when one exists, otherwise fetches one, and keeps the periodic fetch in
 * line with the config.
 */
internal class UserIdProvider(
    private val coreLifecycle: CoreLifecycle,
    private val userInfoHolder: UserIdHolder,
    private val taskScheduler: TaskScheduler,
    private val tapsellConfig: CoreConfig
) {
    internal fun captureUserId() {
        // A stored ID is re-applied so the lifecycle is notified again. With no stored ID, a
        // one-time fetch is scheduled instead.
        getUserId()?.let {
            updateUserId(it)
        } ?: run {
            taskScheduler.scheduleTask(OneTimeUserIdRequestTaskOptions)
        }

        if (tapsellConfig.getUserIdUpdateEnabled())
            taskScheduler.schedulePeriodicTask(
                PeriodicUserIdRequestTaskOptions(
                    tapsellConfig.getUserIdUpdateInterval()
                )
            )
        else taskScheduler.cancelTask("tapsell_user_id_fetch_task")

        // Re-evaluate the periodic fetch whenever the config changes
        tapsellConfig.onConfigUpdate {
            if (tapsellConfig.getUserIdUpdateEnabled())
                taskScheduler.schedulePeriodicTask(
                    PeriodicUserIdRequestTaskOptions(
                        tapsellConfig.getUserIdUpdateInterval()
                    )
                )
            else taskScheduler.cancelTask("tapsell_user_id_fetch_task")
        }
    }

    /**
     * An empty stored string counts as no ID.
     */
    internal fun getUserId(): String? {
        return userInfoHolder.id.takeIf { it.isNotEmpty() }
    }

    fun isUserIdChanged(): Boolean {
        return userIdChanged
    }

    // Decided by each update from the config as it was before the new ID was stored: a config
    // fetch writes the stored ID into the config, and one that finishes after the store, or
    // networks initialized after it that ask later, must get the same answer.
    @Volatile
    private var userIdChanged = false

    internal fun updateUserId(id: String) {
        // Empty values on both sides become null, so an empty ID and an empty "userId" config
        // value count as unchanged.
        userIdChanged = id.takeIf { it.isNotEmpty() } != tapsellConfig.getString("userId", "").takeIf { it.isNotEmpty() }
        // The ID is persisted before the lifecycle is notified, so anything reacting to the
        // notification reads the new value.
        userInfoHolder.id = id
        coreLifecycle.userIdAvailable()
    }
}
