/*
 * Answers the crash report component's requests by delegating to the holders, so every call
 * returns the same process-wide instance.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.di.SentryComponent

/**
 * Core dependencies come from CoreComponentHolder; the module's objects from its holders.
 */
internal class SentryComponentImpl : SentryComponent {
    override fun sentry(): Sentry = SentryHolder.provide()

    override fun reportHandler(): SentryReporter = SentryReporterHolder.provide()

    /**
     * Built on the first call from the core Moshi and service generator, then kept in
     * NetworkCourierHolder for later calls.
     */
    fun networkCourier(): SentryNetworkCourier = NetworkCourierHolder.instance
        ?: SentryNetworkCourier(
            moshi = CoreComponentHolder.coreComponent.tapsellMoshi(),
            serviceGenerator = CoreComponentHolder.coreComponent.serviceGenerator(),
        ).also { NetworkCourierHolder.instance = it }

    fun sentryLogHandler(): SentryLogHandler = SentryLogHandlerHolder.provide()
}
