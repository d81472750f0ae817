/*
 * Public payload for a started session, holding its id and number; the internal factory takes the
 * number as sessionNumber.
 */
package ir.tapsell.mediation.session

public data class SessionStart(
    public val sessionId: String,
    public val sessionNum: Int
) {
    internal companion object {
        operator fun invoke(sessionId: String, sessionNumber: Int) = SessionStart(sessionId, sessionNum = sessionNumber)
    }
}
