/*
 * Provides one shared instance of each session object through lazy holders, created on the first
 * get() and reused afterwards. Session, SessionFlow and SessionIdProvider are chained so all of
 * them share the same underlying instances, and the lifecycle objects share the process notifier.
 * ComponentHolder must be filled before any get() that reads coreComponent, because reading an
 * unset lateinit property throws.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.session.Session
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier_Provider
import ir.tapsell.mediation.session.lifecycle.AppState

/**
 * The core and crash report components, set by SessionInitializer.preInitialize.
 */
internal object ComponentHolder {
    lateinit var coreComponent: CoreComponent
    lateinit var sentryComponent: SentryComponent

    /**
     * core and sentry are aliases of the lateinit fields, so reading either before it is set
     * throws UninitializedPropertyAccessException too.
     */
    var core: CoreComponent
        get() = coreComponent
        set(value) { coreComponent = value }

    var sentry: SentryComponent
        get() = sentryComponent
        set(value) { sentryComponent = value }
}

internal object SessionIdProviderHolder {
    private val instance by lazy { SessionIdProvider(ComponentHolder.coreComponent.tapsellStorage()) }

    fun get(): SessionIdProvider = instance
}

internal object SessionFlowHolder {
    private val instance by lazy {
        // The activity list comes from storage under the key "user_session_flow";
        // SessionFlow.endSession clears and saves it.
        SessionFlow(
            activityLifecycle = AppLifecycleNotifier_Provider.get(),
            sessionIdProvider = SessionIdProviderHolder.get(),
            activities = ComponentHolder.coreComponent.tapsellStorage()
                .createStoredList("user_session_flow", SessionActivity::class.java),
            config = ComponentHolder.coreComponent.tapsellConfig(),
            taskScheduler = ComponentHolder.coreComponent.taskScheduler(),
        )
    }

    fun get(): SessionFlow = instance
}

internal object SessionHolder {
    private val instance by lazy { Session(SessionFlowHolder.get()) }

    fun get(): Session = instance
}

internal object AppStateHolder {
    private val instance by lazy { AppState(AppLifecycleNotifier_Provider.get()) }

    fun get(): AppState = instance
}

internal object LifecycleListenerHolder {
    private val instance by lazy { ActivityLifecycleListener(AppLifecycleNotifier_Provider.get()) }

    fun get(): ActivityLifecycleListener = instance
}
