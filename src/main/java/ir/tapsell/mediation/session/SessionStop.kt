/*
 * Public payload for a stopped session, holding its id, number, activityFlow list and duration.
 */
package ir.tapsell.mediation.session

public data class SessionStop(
    public val sessionId: String,
    val sessionNum: Int,
    public val activityFlow: List<String>,
    public val duration: Long
)
