/*
 * Declares what the session module exposes to other modules through TapsellModuleComponent: the
 * core services it depends on, the crash reporter and its own session objects. inject fills the
 * late-initialized fields of a SessionEndDetectorTask, and the task calls it first in perform,
 * before it reads sessionFlow or appState.
 */
package ir.tapsell.mediation.session.di

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.session.Session
import ir.tapsell.mediation.session.internal.ActivityLifecycleListener
import ir.tapsell.mediation.session.internal.SessionFlow
import ir.tapsell.mediation.session.internal.SessionSentryDataProvider
import ir.tapsell.mediation.session.lifecycle.AppState
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

/**
 * What the session module gives the other modules.
 */
internal interface SessionComponent : TapsellModuleComponent {
    fun tapsellConfig(): CoreConfig
    fun tapsellStorage(): TapsellStorage
    fun sentry(): Sentry
    fun taskScheduler(): TaskScheduler
    fun sentryDataProvider(): SessionSentryDataProvider
    fun lifecycleListener(): ActivityLifecycleListener
    fun session(): Session
    fun appState(): AppState
    fun sessionProvider(): SessionFlow

    fun inject(task: SessionEndDetectorTask)
}
