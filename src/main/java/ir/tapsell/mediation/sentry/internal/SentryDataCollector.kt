/*
 * Holds the registered data providers in one copy-on-write list; providers is a read-only view of
 * that same list, not a copy.
 */
package ir.tapsell.mediation.sentry.internal

import ir.tapsell.mediation.sentry.report.SentryDataProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The data providers registered through Sentry.registerDataProvider.
 */
internal class SentryDataCollector {
    val dataProviders: MutableList<SentryDataProvider> = CopyOnWriteArrayList()

    val providers: List<SentryDataProvider> get() = dataProviders
}
