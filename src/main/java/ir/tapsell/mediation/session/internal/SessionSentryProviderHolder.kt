/*
 * Builds the SessionSentryDataProvider from the holder's SessionIdProvider and the Sentry instance
 * from ComponentHolder on the first provide call. It hands back that stored instance afterward
 * without checking again.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal object SessionSentryProviderHolder : Provider<SessionSentryDataProvider> {
	private lateinit var instance: SessionSentryDataProvider

	override fun provide(): SessionSentryDataProvider {
		// Created once and reused for every later call
		if (!::instance.isInitialized) {
			instance = SessionSentryDataProvider(
				sessionIdProvider = SessionIdProviderHolder.get(),
				sentry = ComponentHolder.sentryComponent.sentry(),
			)
		}
		return instance
	}
}
