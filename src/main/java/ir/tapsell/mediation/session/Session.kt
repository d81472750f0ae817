/*
 * Public facade over the internal session flow that hands out its start and stop relays, so
 * callers can subscribe to session starts and stops.
 */
package ir.tapsell.mediation.session

import ir.tapsell.mediation.core.utils.common.rx.Relay
import ir.tapsell.mediation.session.internal.SessionFlow

public class Session internal constructor(
    private val sessionProvider: SessionFlow
) {
    fun onSessionStarted(): Relay<SessionStart> {
        return sessionProvider.sessionStarted
    }

    fun onSessionStopped(): Relay<SessionStop> {
        return sessionProvider.sessionStopped
    }
}
