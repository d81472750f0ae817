/*
 * Sets up the Sentry component in two phases. preInitialize must run first: it looks up the core
 * component, stores it for internal use, and creates and registers the Sentry component.
 * postInitialize relies on that lateinit component. It attaches an API client to the network
 * courier, turns log forwarding on or off from config, and starts the reporter. Both the logging
 * and the reporter schedule are reapplied on every config update.
 */
package ir.tapsell.mediation.sentry

import android.content.Context
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.sentry.internal.CoreComponentHolder
import ir.tapsell.mediation.sentry.internal.ReportScheduleInvoker
import ir.tapsell.mediation.sentry.internal.SentryApi
import ir.tapsell.mediation.sentry.internal.SentryComponentImpl
import ir.tapsell.mediation.sentry.internal.SentryReporterProvider

internal class SentryInitializer : TapsellComponentInitializer() {

    private lateinit var sentryComponent: SentryComponentImpl

    override fun postInitialize(context: Context) {
        sentryComponent.networkCourier().apply {
            // The client is created against a fixed base URL with the courier's own headers.
            client = serviceGenerator.createService("https://example.com", SentryApi::class.java, headers)
        }

        sentryComponent.sentryLogHandler().apply {
            // Applied once now, because the update callback only covers later changes.
            updateLogging()
            config.onConfigUpdate { updateLogging() }
        }
        SentryReporterProvider.get().apply {
            start()
            // Each config update passes the reporter to ReportScheduleInvoker so the reporting
            // schedule can follow new settings.
            config.onConfigUpdate(ReportScheduleInvoker(this))
        }
    }

    @Throws(ComponentNotAvailableException::class)
    override fun preInitialize(context: Context) {
        val internals = TapsellInternals
        // Fails the whole Sentry setup when no core component is registered.
        val coreComponent =
            internals.getComponent(CoreComponent::class.java) ?: throw ComponentNotAvailableException("Core")
        CoreComponentHolder.coreComponent = coreComponent
        sentryComponent = SentryComponentImpl()
        internals.registerComponent("Sentry", SentryComponent::class.java, sentryComponent)
    }

}
