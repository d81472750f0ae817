package ir.tapsell.mediation.sentry.di

import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.internal.SentryReporter

/**
 * What the crash report module gives the other modules.
 */
internal interface SentryComponent : TapsellModuleComponent {
    fun sentry(): Sentry
    fun reportHandler(): SentryReporter
}
