/*
 * Logs a failure from updating an activity's duration, tagged with the current session id and
 * number, then still emits false on the session flow's result relay.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.session.SessionException

internal class ActivityDurationErrorHandler(
	private val sessionFlow: SessionFlow
) : (Throwable) -> Unit {
	override fun invoke(it: Throwable) {
		val idProvider = sessionFlow.sessionIdProvider
		// Any extras a SessionException carries are appended after the id pairs; other throwables
		// add nothing.
		Tlog.error(sessionFlowTag,
			message = "Error trying to update activity duration in sessionFlow",
			throwable = it,
			*mutableListOf<Pair<String, Any?>>(
				"Session Id" to idProvider.sessionId,
				"Session Num" to idProvider.sessionNumber
			).also { list -> list += (it as? SessionException)?.extras?.toList() ?: emptyList() }.toTypedArray()
		)
		sessionFlow.resultRelay.accept(false)
	}
}
