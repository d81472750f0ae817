/*
 * Supplies the session module's dependencies by delegating to shared holders. Core and Sentry
 * services come from ComponentHolder, and session objects come from per-type holder objects
 * through get(). inject sets a SessionEndDetectorTask's sessionFlow and appState from the same
 * holders that sessionProvider and appState read.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.session.Session
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.lifecycle.AppState
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTask

internal class SessionComponentImpl : SessionComponent {
	override fun tapsellConfig(): CoreConfig = ComponentHolder.coreComponent.tapsellConfig()

	override fun tapsellStorage(): TapsellStorage = ComponentHolder.coreComponent.tapsellStorage()

	override fun sentry(): Sentry = ComponentHolder.sentryComponent.sentry()

	override fun taskScheduler(): TaskScheduler = ComponentHolder.coreComponent.taskScheduler()

	override fun sentryDataProvider(): SessionSentryDataProvider = SessionSentryProviderHolder.get()

	override fun lifecycleListener(): ActivityLifecycleListener = LifecycleListenerHolder.get()

	override fun session(): Session  = SessionHolder.get()
	override fun appState(): AppState  = AppStateHolder.get()
	override fun sessionProvider(): SessionFlow = SessionFlowHolder.get()
	/**
	 * Field injection: assigns the task's properties directly and returns nothing, so it must run
	 * before the task uses them.
	 */
	override fun inject(task: SessionEndDetectorTask) {
		task.sessionFlow = SessionFlowHolder.get()
		task.appState = AppStateHolder.get()
	}
}
