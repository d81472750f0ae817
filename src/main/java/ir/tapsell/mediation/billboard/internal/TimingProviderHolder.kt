/*
 * Provides one process-wide TriggerScheduler. It is built on the first request from a notifier, a
 * registry, a store and a task scheduler, each kept in its own holder object. A holder is filled
 * only if it is still empty, so a value set there beforehand is reused rather than replaced. Later
 * calls return the cached scheduler until instance is set back to null.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.core.utils.common.di.Provider

internal object TimingProviderHolder : Provider<TriggerScheduler> {
    /**
     * This is public and mutable. Whatever is assigned here is what provide returns, and null
     * makes the next call rebuild the scheduler.
     */
    var instance: TriggerScheduler? = null

    // Lazily builds the shared trigger scheduler together with its dependencies.
    override fun provide(): TriggerScheduler {
        if (instance == null) {
          if (AdActionsHolder.instance == null) {
            AdActionsHolder.instance = AdStateNotifier()
          }

          // Each dependency comes from its holder when already set, so the scheduler, registry and
          // store all share this AdStateNotifier.
          val adActionRelays = AdActionsHolder.instance!!

          if (ElementSubjectsHolder.registry == null) {
            if (AdActionsHolder.instance == null) {
              AdActionsHolder.instance = AdStateNotifier()
            }

            ElementSubjectsHolder.registry = AdStateRegistry(AdActionsHolder.instance!!)
          }

          val adStateRegistry = ElementSubjectsHolder.registry!!

          if (AdStateStoreProvider.instance == null) {
            if (AdActionsHolder.instance == null) {
              AdActionsHolder.instance = AdStateNotifier()
            }

            AdStateStoreProvider.instance = AdStateStoreHolder(AdActionsHolder.instance!!)
          }

          val adStateStore = AdStateStoreProvider.instance!!

          // The task scheduler takes no notifier, so it is created on its own.
          if (TaskSchedulerHolder.instance == null) {
            TaskSchedulerHolder.instance = TaskScheduler2()
          }
          val taskScheduler = TaskSchedulerHolder.instance!!

          // The argument order is notifier, registry, store and task scheduler.
          instance = TriggerScheduler(adActionRelays, adStateRegistry, adStateStore, taskScheduler)
        }
        // The assertion holds because the branch above assigns instance whenever it was null.
        return instance!!
      }
  }
