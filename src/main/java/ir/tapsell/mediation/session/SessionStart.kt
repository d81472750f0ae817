package ir.tapsell.mediation.session

/**
 * Equality covers both sessionId and sessionNum.
 */
public data class SessionStart(
    public val sessionId: String,
    public val sessionNum: Int
)
