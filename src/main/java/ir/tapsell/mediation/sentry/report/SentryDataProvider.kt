package ir.tapsell.mediation.sentry.report

/**
 * A module's data that goes with every periodic crash report (SentryReportTask).
 */
interface SentryDataProvider {
    fun provideData(): Map<String, Any>
}
