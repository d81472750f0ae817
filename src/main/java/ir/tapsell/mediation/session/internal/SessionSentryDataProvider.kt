/*
 * Supplies Sentry report data with the session count, computed as the stored session number plus
 * one, so a stored 0 reports a count of 1.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.sentry.Sentry
import ir.tapsell.mediation.sentry.report.SentryDataProvider

internal class SessionSentryDataProvider(
	private val sessionIdProvider: SessionIdProvider,
	val sentry: Sentry,
) : SentryDataProvider {

	override fun provideData(): Map<String, Any> {
		return mapOf(
			"Session Count" to sessionIdProvider.sessionNumber + 1
		)
	}

}
