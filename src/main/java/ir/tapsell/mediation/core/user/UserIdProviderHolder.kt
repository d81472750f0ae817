/*
 * Builds one UserIdProvider on the first provide call from the core lifecycle, user ID holder,
 * task scheduler and config providers. Every later call returns that same instance, so all callers
 * share its state.
 */
package ir.tapsell.mediation.core.user

import ir.tapsell.mediation.core.internal.CoreConfigHolder
import ir.tapsell.mediation.core.internal.CoreLifecycleHolder
import ir.tapsell.mediation.core.internal.task.TaskSchedulerProvider
import ir.tapsell.mediation.core.utils.common.di.Provider

internal object UserIdProviderHolder : Provider<UserIdProvider> {
    private lateinit var instance: UserIdProvider

    override fun provide(): UserIdProvider {
        if (!::instance.isInitialized) {
            instance = UserIdProvider(
                CoreLifecycleHolder.provide(),
                UserIdHolderHolder.provide(),
                TaskSchedulerProvider.provide(),
                CoreConfigHolder.provide()
            )
        }
        return instance
    }
}
