package ir.tapsell.mediation.di

import ir.tapsell.mediation.clock.TapsellClock
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.proxy.ProxyManagerHolder
import ir.tapsell.mediation.proxy.ProxyRouter
import ir.tapsell.mediation.sentry.di.SentryComponent
import ir.tapsell.mediation.time.TrustedTimeSource

/**
 * The components of the modules the mediator depends on, stored by MediatorInitializer once they
 * are all registered.
 */
internal object ComponentHolder {
    lateinit var core: CoreComponent
    lateinit var sentry: SentryComponent
    lateinit var clock: ClockComponent
}

/** The mediator's view of those components. */
internal object ComponentRegistry {
    val coreComponent: CoreComponent get() = ComponentLocator.coreComponent
    val sentryComponent: SentryComponent get() = ComponentHolder.sentry
}

/** The shared proxy router, built on first use. */
internal fun MediatorComponent.proxyManager(): ProxyRouter = ProxyManagerHolder.instance
    ?: ProxyRouter(ComponentLocator.coreComponent.tapsellConfig()).also { ProxyManagerHolder.instance = it }

internal fun MediatorComponent.clock(): TapsellClock = ComponentHolder.clock.clock()

/** The clock module's readings for the reports' device time info. */
internal class ClockTimeSource(private val clock: TapsellClock) : TrustedTimeSource {
    override fun getCurrentNtpTimeMs(): Long? = clock.getCurrentNtpTimeMs()

    override fun getCurrentTrustedTimeMs(): Long? = clock.getCurrentTrustedTimeMs()
}
