/*
 * Logs a failure while updating the session flow on activity resume, tagged with the session id
 * and number, then emits true on the result relay just as a successful resume would.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog

internal class SessionResumeErrorHandler(
	private val sessionFlow: SessionFlow
) : (Throwable) -> Unit {
	override fun invoke(it: Throwable) {
		val idProvider = sessionFlow.sessionIdProvider
		Tlog.error(sessionFlowTag,
			message = "Error trying to update session flow on activity resume",
			throwable = it,
			"Session Id" to idProvider.sessionId,
			"Session Num" to idProvider.sessionNumber
		)
		sessionFlow.resultRelay.accept(true)
	}
}
