/*
 * Sets up the session component in two phases. preInitialize looks up the core and Sentry
 * components, throwing if either is not registered, and stores them in ComponentHolder. It then
 * creates the session component, attaches its lifecycle listener to the application and registers
 * it as "Session". postInitialize reads that component, so it must run after preInitialize. It
 * starts the app state, routes session start and stop events and activity resume and pause streams
 * to their handlers, and registers the session's Sentry data provider so its data joins Sentry
 * reports.
 */
package ir.tapsell.mediation.session

import android.app.Application
import android.content.Context
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.session.di.SessionComponent
import ir.tapsell.mediation.session.internal.ActivityDurationErrorHandler
import ir.tapsell.mediation.session.internal.ActivityDurationUpdater
import ir.tapsell.mediation.session.internal.ActivityResumeHandler
import ir.tapsell.mediation.session.internal.BooleanNegation
import ir.tapsell.mediation.session.internal.ComponentHolder
import ir.tapsell.mediation.session.internal.SessionComponentImpl
import ir.tapsell.mediation.session.internal.SessionFlowHolder
import ir.tapsell.mediation.session.internal.SessionResumeErrorHandler
import ir.tapsell.mediation.session.internal.SessionSentryProviderHolder
import ir.tapsell.mediation.session.internal.SessionStartConsumer
import ir.tapsell.mediation.session.internal.SessionStopConsumer
import ir.tapsell.mediation.session.internal.SessionStopFilter

public class SessionInitializer : TapsellComponentInitializer() {
    /**
     * This is assigned in preInitialize, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var sessionComponent: SessionComponentImpl

    override fun preInitialize(context: Context) {
        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        val sentryComponent = TapsellInternals.getComponent(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Sentry")

        ComponentHolder.core = coreComponent
        ComponentHolder.sentry = sentryComponent

        sessionComponent = SessionComponentImpl()
        // The callbacks are registered on the application, so lifecycle events from every activity
        // of the app reach the listener. The cast throws if applicationContext is not an
        // Application.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(sessionComponent.lifecycleListener())

        TapsellInternals.registerComponent(
            "Session",
            SessionComponent::class.java,
            sessionComponent
        )
    }

    override fun postInitialize(context: Context) {
        val appState = sessionComponent.appState()
        appState.initAppState()

        val sessionFlow = SessionFlowHolder.get()

        // The same events stream feeds two subscriptions: values passing BooleanNegation reach
        // SessionStartConsumer, and values passing SessionStopFilter reach SessionStopConsumer.
        sessionFlow.events.filter(BooleanNegation.predicate)
            .justDo(
                null,
                SessionStartConsumer(sessionFlow)
            )

        sessionFlow.events.filter(SessionStopFilter.predicate)
            .justDo(
                null,
                SessionStopConsumer(sessionFlow)
            )

        sessionFlow.activityLifecycle.onActivityResumed()
            .subscribe(
                null,
                SessionResumeErrorHandler(sessionFlow),
                ActivityResumeHandler(sessionFlow)
            )

        sessionFlow.activityLifecycle.onActivityPaused()
            .subscribe(
                null,
                ActivityDurationErrorHandler(sessionFlow),
                ActivityDurationUpdater(sessionFlow)
            )

        val sentryProvider = SessionSentryProviderHolder.get()
        sentryProvider.sentry.registerDataProvider(sentryProvider)
    }
}
