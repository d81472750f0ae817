/*
 * Adds the time since the last activity's start to its stored duration when that activity is the
 * one named, saves the list, logs the result and emits false on the result relay. An empty flow or
 * a different last name throws SessionException instead, which the caller's error handler can log.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.session.SessionException

internal class ActivityDurationUpdater(
	private val sessionFlow: SessionFlow
) : (String) -> Unit {
	override fun invoke(activityName: String) {
		if (sessionFlow.activities.isEmpty()) {
			throw SessionException(
				message = "SessionFlow is empty",
				extras = arrayOf("Activity Name" to activityName)
			)
		} else if (sessionFlow.activities.last().name == activityName) {
			sessionFlow.activities.last().apply {
				// Adds elapsed milliseconds since startTime, so a stored 1000 with 2500 ms elapsed
				// becomes 3500.
				duration += now().minus(startTime)
					.toMillis()
			}
			sessionFlow.activities.save()
			val idProvider = sessionFlow.sessionIdProvider
			Tlog.trace(sessionFlowTag,
				"Activity duration was updated in the sessionFlow",
				"Session Id" to idProvider.sessionId,
				"Session Num" to idProvider.sessionNumber,
				"Activity" to sessionFlow.activities.last().name,
				"Duration" to sessionFlow.activities.last().duration
			)
			sessionFlow.resultRelay.accept(false)
		} else throw SessionException(
			message = "Wrong value as last seen activity in sessionFlow",
			extras = arrayOf("Expected" to activityName, "Actual" to sessionFlow.activities.last().name)
		)
	}
}
