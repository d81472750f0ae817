package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.PersistedList
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.Relay
import ir.tapsell.mediation.core.utils.common.seconds
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionStart
import ir.tapsell.mediation.session.SessionStop
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

internal const val sessionFlowTag = "SessionFlow"

internal const val activityLifecycleTag = "ActivityLifecycle"

/**
 * The current session: the activities seen since it started, in order, with the time spent in
 * each. A session starts on the first resumed activity and ends once the app has stayed in the
 * background for "sessionEndThreshold" (SessionEndDetectorTask).
 */
internal class SessionFlow(
    val activityLifecycle: AppLifecycleNotifier,
    val sessionIdProvider: SessionIdProvider,
    val activities: PersistedList<SessionActivity>,
    private val config: CoreConfig,
    val taskScheduler: TaskScheduler,
) {
    val sessionStartRelay = PublishRelay<SessionStart>()

    val sessionStarted: Relay<SessionStart> get() = sessionStartRelay

    val sessionStopped = PublishRelay<SessionStop>()

    /**
     * true after an activity resume was handled, false after a pause.
     */
    val resultRelay = PublishRelay<Boolean>()

    val events: Relay<Boolean> get() = resultRelay

    /**
     * Set when a pause starts the wait for the session end; a resume clears it.
     */
    @Volatile
    var pendingEndDetection: String? = null

    val sessionEndThreshold: Time
        get() = config.getTime("sessionEndThreshold", seconds(30L))

    /**
     * Sends the stop of the current session and clears it, so that the next resume starts a new
     * one. Does nothing without a session.
     */
    @Synchronized
    fun endSession() {
        if (activities.isEmpty()) return
        val stop = SessionStop(
            sessionId = sessionIdProvider.sessionId,
            sessionNum = sessionIdProvider.sessionNumber,
            activityFlow = activities.map { it.name },
            duration = activities.sumOf { it.duration }
        )
        activities.clear()
        activities.save()
        sessionIdProvider.isNewSession = true
        Tlog.trace(sessionFlowTag, "Session ended",
            "Session Id" to stop.sessionId,
            "Session Num" to stop.sessionNum,
            "Duration" to stop.duration,
        )
        sessionStopped.accept(stop)
    }
}
