package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.session.tasks.SessionEndDetectorTaskOptions

/**
 * After a pause, starts the wait for the session end: once the threshold has passed without a
 * resume, SessionEndDetectorTask is scheduled.
 */
internal class SessionStartConsumer(private val sessionFlow: SessionFlow) : (Boolean) -> Unit {
    override fun invoke(resumed: Boolean) {
        val id = IdGenerator.generateCustomId()
        sessionFlow.pendingEndDetection = id
        cpuExecutor(sessionFlow.sessionEndThreshold) {
            if (sessionFlow.pendingEndDetection == id) {
                sessionFlow.pendingEndDetection = null
                sessionFlow.taskScheduler.scheduleTask(SessionEndDetectorTaskOptions)
            }
        }
    }
}

/**
 * After a resume, stops the wait for the session end.
 */
internal class SessionStopConsumer(private val sessionFlow: SessionFlow) : (Boolean) -> Unit {
    override fun invoke(resumed: Boolean) {
        sessionFlow.pendingEndDetection = null
    }
}

/**
 * Passes the resume events (true).
 */
internal object SessionStopFilter {
    val predicate: (Boolean) -> Boolean = { it }
}
