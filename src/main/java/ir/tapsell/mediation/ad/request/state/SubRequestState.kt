/*
 * Pairs a string id with one waterfall's state; SubRequestStateList uses list indexes as ids.
 */
package ir.tapsell.mediation.ad.request.state

internal data class SubRequestState(
    val id: String,
    val state: RequestWaterfallState
)
