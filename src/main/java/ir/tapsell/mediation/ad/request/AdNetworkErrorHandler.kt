/*
 * Handles a failed request for one ad network in a waterfall, then lets the request manager
 * continue the same request. It looks up the request's waterfall state and this network's state,
 * and then acts on that state. If the network has already filled, or has already failed, the error
 * is only logged. If the network is still in its initial state, a response event is emitted. If
 * the network is pending, it is marked failed with its elapsed time, and a fail event is emitted
 * once the waterfall can finish.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.request.state.AdNetworkRequestInfo
import ir.tapsell.mediation.ad.request.state.AdNetworkResponseEvent
import ir.tapsell.mediation.ad.request.state.FailedRequestState
import ir.tapsell.mediation.ad.request.state.InitialRequestState
import ir.tapsell.mediation.ad.request.state.FilledRequestState
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.ad.request.state.LateFilledRequestState
import ir.tapsell.mediation.ad.request.state.PendingRequestState
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now

internal class AdNetworkErrorHandler(
    val requestManager: RequestManager,
    val adNetworkState: AdNetworkRequestInfo,
    val config: AdNetworkAdConfig,
    private val adNetworkRequest: AdNetworkRequest,
    private val activity: Activity?,
    pendingRequestIds: List<String>,
    time: Time
) : AdNetworkRequestTracker(pendingRequestIds, time) {
    override fun onRequestFailed(
        id: String,
        errorMessage: String,
        subNetworksResponse: List<AdNetworkFillResponse>
    ) {

        val states = requestManager.requestStateHolder.requestStateMaps
        // If there is no waterfall state for this id, or no state for this network, the state
        // switch is skipped, but the continuation step at the end still runs.
        val requestWaterfallState = states.requestStates[id]
        val adNetwork = adNetworkState.adNetwork
        val prevAdNetworkState = requestWaterfallState?.getNetworkState(adNetwork)
        if (requestWaterfallState != null && prevAdNetworkState != null) {
            when (val currentState = prevAdNetworkState.state) {
                is FilledRequestState, is LateFilledRequestState -> {
                    // A fill or late fill means a result has already arrived for this network, so
                    // the error is only logged and the state is left as it is.
                    Tlog.error(
                        LogTag.T_MEDIATOR,
                        LogTag.T_REQUEST,
                        "Request error was triggered for an adNetwork with an invalid status",
                        "Id" to id,
                        "AdNetwork" to adNetwork,
                        "State" to currentState::class.simpleName
                    )
                }
                is FailedRequestState -> {
                    Tlog.warn(
                        LogTag.T_MEDIATOR,
                        LogTag.T_REQUEST,
                        "Request error was triggered for an adNetwork with 'FAILED' status",
                        "Id" to id, "AdNetwork" to adNetwork
                    )
                }
                is InitialRequestState -> {
                    // This throws rather than emitting an event that would lack the zone id and
                    // metadata.
                    val requestInfo = states.requestStaticInfos[id]
                        ?: throw InvalidRequestStateError("No request info was found for the provided id")
                    // Name of the first sub-network that reported a fill, if any
                    val filledSubNetwork = subNetworksResponse
                        .firstOrNull { it.status == AdNetworkFillStatus.FILLED }
                        ?.name
                    // The event carries false along with the sub-network responses, and the
                    // network's state is not changed here.
                    states.adNetworkResponseEvents.accept(
                        AdNetworkResponseEvent(
                            id,
                            requestInfo.zoneId,
                            adNetwork,
                            filledSubNetwork,
                            false,
                            subNetworksResponse,
                            requestInfo.metadata
                        )
                    )
                }
                is PendingRequestState -> {
                    // The elapsed time is measured from when the pending state was created:
                    // created at 1000 and failed at 1350 gives 350.
                    val failedRequestState = FailedRequestState(
                        errorMessage, now() - currentState.createdAt, subNetworksResponse
                    )
                    // The state must be set to failed before the canFinish check, so that the
                    // check counts this network as done.
                    prevAdNetworkState.state = failedRequestState
                    if (requestWaterfallState.canFinish()) {
                        val requestInfo = states.requestStaticInfos[id]
                            ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        states.failEvents.accept(
                            states.buildFailedResult(id, requestInfo, requestWaterfallState)
                        )
                    }
                }
            }
        }

        val stateHolder = requestManager.requestStateHolder
        val requestId = adNetworkRequest.id
        // The current network comes from currentAdNetworks, or from subAdRequestAdNetwork when the
        // first map has no entry for this request id.
        val currentNetwork = stateHolder.currentAdNetworks[requestId]
            ?: stateHolder.requestStateMaps.subAdRequestAdNetwork[requestId]

        // Continue the request only when the failed ad network is still the current one for it
        if (currentNetwork == adNetworkState.adNetwork) {
            // This uses the same request and activity, and it runs whether or not the state switch
            // above matched.
            requestManager.startRequest(adNetworkRequest, activity)
        }
    }

}
