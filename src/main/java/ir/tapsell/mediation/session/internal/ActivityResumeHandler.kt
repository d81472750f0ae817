/*
 * Records an activity resume in the session flow. An empty flow starts a session, a different name
 * appends a new zero-duration entry, and the same name as the last entry restarts its timer. Every
 * path ends by logging and emitting true on the result relay.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionStart

internal class ActivityResumeHandler(
	private val sessionFlow: SessionFlow
) : (String) -> Unit {
	override fun invoke(activityName: String) {
		if (sessionFlow.activities.isEmpty()) {
			val activity = SessionActivity(
				name = activityName,
				startTime = now(),
				endTime = now(),
				duration = 0L
			)
			sessionFlow.activities.add(activity)
			Tlog.trace(sessionFlowTag,
				"Added a new activity to session",
				"Session" to sessionFlow.activities,
			)

			val idProvider = sessionFlow.sessionIdProvider
			// Only a resume while isNewSession is set mints an id and bumps the number, e.g. from
			// the stored default -1 to 0 on first run. Otherwise the start relay fires with the
			// existing id and number.
			if (idProvider.isNewSession) {
				idProvider.sessionId = IdGenerator.generateId()
				idProvider.sessionNumber = idProvider.sessionNumber + 1
				idProvider.isNewSession = false
			}
			sessionFlow.sessionStartRelay.accept(
				SessionStart(
					sessionId = idProvider.sessionId,
					sessionNumber = idProvider.sessionNumber
				)

			)
		} else if (sessionFlow.activities.last().name != activityName) {
			val activity = SessionActivity(
				name = activityName,
				startTime = now(),
				endTime = now(),
				duration = 0L
			)
			sessionFlow.activities.add(activity)
			Tlog.trace(sessionFlowTag,
				"Added a new activity to session",
				"Session" to sessionFlow.activities,
			)
		} else if (sessionFlow.activities.last().name == activityName) {
			// Resuming the same activity only moves startTime, so the duration updater later
			// counts from this resume rather than the first.
			sessionFlow.activities.last().startTime = now()
			sessionFlow.activities.save()
		}
		val idProvider = sessionFlow.sessionIdProvider
		Tlog.trace(sessionFlowTag,
			message = "SessionFlow was updated due to activity resume",
			"Session Id" to idProvider.sessionId,
			"Session Num" to idProvider.sessionNumber,
			"Last Activity" to sessionFlow.activities.last(),
		)
		sessionFlow.resultRelay.accept(true)
	}
}
