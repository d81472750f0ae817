package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.core.di.CoreComponent

/**
 * The core component, set by SentryInitializer.preInitialize.
 */
internal object CoreComponentHolder {
    lateinit var coreComponent: CoreComponent
}
