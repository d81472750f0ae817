/*
 * Lazily builds one ConfigUpdateScheduler and returns that same object on every later call. The
 * first call gets the task scheduler, then fills CoreConfigHolder and CoreLifecycleHolder if they
 * are still empty, and finally takes the user id provider. CoreConfig needs Moshi, so the Moshi
 * holder is filled before CoreConfig is built. Holders that are already set are reused as they
 * are.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.internal.task.TaskSchedulerProvider
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.user.UserIdProviderHolder
import ir.tapsell.mediation.core.utils.common.di.Provider

internal object CoreSchedulerProvider : Provider<ConfigUpdateScheduler> {
    /**
     * Assigned once inside provide; the isInitialized check skips the build on later calls.
     */
    private lateinit var instance: ConfigUpdateScheduler
    override fun provide(): ConfigUpdateScheduler {
        if (!this::instance.isInitialized) {
            val scheduler = TaskSchedulerProvider.provide()
            // Shared config and lifecycle singletons are created on first use
            if (CoreConfigHolder.instance == null) {
                // Moshi is created here only if nothing has set it earlier; an existing instance
                // is kept.
                if (MoshiHolder.instance == null) {
                    MoshiHolder.instance = TapsellMoshi()
                }
                val moshi = MoshiHolder.instance
                    ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                val storage = TapsellStorageHolder.provide()
                CoreConfigHolder.instance = CoreConfig(moshi, storage)
            }
            val config = CoreConfigHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            if (CoreLifecycleHolder.instance == null) {
                CoreLifecycleHolder.instance = CoreLifecycle()
            }
            val coreLifecycle = CoreLifecycleHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            val userIdProvider = UserIdProviderHolder.provide()
            instance =
                ConfigUpdateScheduler(scheduler, config, coreLifecycle, userIdProvider)
        }
        return this.instance
    }
}
