/*
 * Public entry point that lets callers add extra data providers to the collector behind Sentry
 * reports.
 */
package ir.tapsell.mediation.sentry

import ir.tapsell.mediation.sentry.internal.SentryDataCollector
import ir.tapsell.mediation.sentry.report.SentryDataProvider

class Sentry internal constructor(
    private val reportDataCollector: SentryDataCollector
) {

    /**
     * Returns whatever the collector's provider collection returns from add.
     */
    fun registerDataProvider(provider: SentryDataProvider): Boolean {
        return reportDataCollector.dataProviders.add(provider)
    }

}
