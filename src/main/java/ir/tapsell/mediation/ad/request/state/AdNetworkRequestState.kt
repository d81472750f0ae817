package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * Where one ad network's request of a waterfall stands: initial, pending, filled, late filled or
 * failed.
 */
internal sealed interface AdNetworkRequestState {
    fun toDisplayString(): String

    /** The network's entry in a fill report. */
    fun toFillResponse(name: AdNetwork.Name): AdNetworkFillResponse
}

/** The state's name as logs show it, with the failure message for a failed request. */
internal fun describe(state: AdNetworkRequestState): String = when (state) {
    is InitialRequestState -> "INITIAL"
    is PendingRequestState -> "PENDING"
    is FilledRequestState -> "FILLED"
    is LateFilledRequestState -> "LATE_FILLED"
    is FailedRequestState -> "FAILED (${state.message})"
}
