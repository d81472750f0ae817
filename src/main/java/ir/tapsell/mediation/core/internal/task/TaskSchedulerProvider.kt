/*
 * Lazily creates one shared TaskScheduler, filling in the context and core lifecycle holders first
 * if they are empty and taking storage from its provider; later calls return the same scheduler.
 */
package ir.tapsell.mediation.core.internal.task

import ir.tapsell.mediation.core.di.ContextHolder
import ir.tapsell.mediation.core.di.CoreComponentProvider
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.CoreLifecycleHolder
import ir.tapsell.mediation.core.internal.StorageProvider
import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class TaskSchedulerProvider : Provider<TaskScheduler> {
    companion object {
        /**
         * Cached scheduler, created on the first provide call and not reset afterwards.
         */
        private var instance: TaskScheduler? = null

        // Lazily builds the shared scheduler, creating its dependencies on first use
        fun provide(): TaskScheduler {
            if (instance == null) {
                if (ContextHolder.instance == null)
                    // The context comes from the core component only when the holder is unset; an
                    // already set holder is reused.
                    ContextHolder.instance = CoreComponentProvider.instance.context

                val context = ContextHolder.instance!!
                if (CoreLifecycleHolder.instance == null)
                    CoreLifecycleHolder.instance = CoreLifecycle()
                val coreLifecycle = CoreLifecycleHolder.instance!!
                instance = TaskScheduler(
                    context,
                    coreLifecycle = coreLifecycle,
                    storage = StorageProvider.instance()
                )
            }
            return instance!!
        }
    }
}
