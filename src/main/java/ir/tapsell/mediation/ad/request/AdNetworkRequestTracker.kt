/*
 * Tracks the answers of ad-network requests for a set of request ids, writing fills into the
 * shared request-state holder and handing failures to the subclass. Construction schedules a
 * TimeoutHandler on the CPU executor. When it fires, it moves each id still in pendingIds into
 * finishedIds and fails it. After that, onSuccess and onFailure ignore that id. onSuccess reads
 * this network's state in the request's waterfall and records a first fill, marks a late fill, or
 * publishes a refill. Either callback then removes the id from pendingIds.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.request.state.FailedRequestState
import ir.tapsell.mediation.ad.request.state.FilledRequestState
import ir.tapsell.mediation.ad.request.state.InitialRequestState
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.ad.request.state.LateFilledRequestState
import ir.tapsell.mediation.ad.request.state.PendingRequestState
import ir.tapsell.mediation.ad.request.state.RefillInfo
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now

abstract class AdNetworkRequestTracker(ids: List<String>, timeout: Time) : AdNetworkRequestListener {
    /**
     * Ids already failed by the timeout; any later callback for them returns at once.
     */
    val finishedIds = mutableListOf<String>()
    /**
     * Ids still awaiting a callback; each callback removes its id, and the timeout fails whatever
     * is left.
     */
    val pendingIds = ids.toMutableList()

    init {
        // Scheduled once per tracker; ids not answered before the timeout are failed with "Tapsell
        // timeout".
        cpuExecutor(timeout, TimeoutHandler(this))
    }

    final override fun onSuccess(id: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        if (id in finishedIds) return
        // Precondition: the concrete tracker must also implement AdNetworkErrorHandler, or this
        // cast throws ClassCastException.
        val errorHandler = this as AdNetworkErrorHandler
        val adNetwork = errorHandler.adNetworkState.adNetwork
        val options = errorHandler.config.options
        val staticInfoHolder = errorHandler.requestManager.requestStateHolder
        // With no state for this id or this network, all bookkeeping is skipped, but the id is
        // still removed from pendingIds below.
        val requestState = staticInfoHolder.holder.requestStates[id]
        if (requestState != null) {
            val networkState = requestState.networkState(adNetwork)
            if (networkState != null) {
                // Initial, late-filled and failed states are only logged; none of them changes the
                // stored state.
                when (val state = networkState.state) {
                    // On SUCCESS, invalid states need to be handled :
                    is InitialRequestState, is LateFilledRequestState -> Tlog.error(
                        LogTag.T_MEDIATOR, LogTag.T_REQUEST,
                        "Request success was triggered for an adNetwork with an invalid status",
                        "Id" to id, "AdNetwork" to adNetwork, "State" to state::class.simpleName
                    )
                    is FailedRequestState -> Tlog.warn(
                        LogTag.T_MEDIATOR, LogTag.T_REQUEST,
                        "Request success was triggered for an adNetwork with 'FAILED' status",
                        "Id" to id, "AdNetwork" to adNetwork
                    )
                    is PendingRequestState -> {
                        // A missing static info throws here, before pendingIds.remove, so the id
                        // stays pending.
                        val staticInfo = staticInfoHolder.holder.staticInfos[id] ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        // Only the first network to fill finishes the request; a success from
                        // another pending network after that is stored as a late fill.
                        if (!requestState.finished) {
                            val pendingState = networkState.state as? PendingRequestState
                                ?: throw InvalidRequestStateError("Invalid ${networkState.state} state was found in request waterfall. Expected: PENDING")
                            // Network latency runs from when this network went pending; a pending
                            // state created 250 ms before this callback gives 250 ms.
                            val latencyParameter = now().minus(pendingState.createdAt)
                            networkState.state = FilledRequestState(latencyParameter, subNetworksResponse)
                            requestState.finished = true
                            // Request latency is measured from the request's own creation, not
                            // from this network's pending time.
                            staticInfoHolder.holder.latencies[id] = now().minus(requestState.createdAt)
                            // The first sub-network reporting FILLED names the fill; with none,
                            // the fill info carries a null sub-network name.
                            val subNetworkSuccess = subNetworksResponse.find {
                                it.status == AdNetworkFillStatus.FILLED
                            }
                            val fillEventInfo = AdFillInfo(
                                id, staticInfo.zoneId, staticInfo.waterfallId, staticInfo.adType,
                                adNetwork, subNetworkSuccess?.name,
                                latencyParameter, staticInfo.connectionType, options
                            )
                            // The fill is published to listeners and also kept under the id for
                            // later lookups.
                            staticInfoHolder.holder.fillEvents.accept(fillEventInfo)
                            staticInfoHolder.holder.fillInfos[id] = fillEventInfo
                        } else if (networkState.state is PendingRequestState) {
                            // Late refill
                            val latencyParameter = now().minus((networkState.state as PendingRequestState).createdAt)
                            // A late fill keeps its latency and responses but publishes no fill
                            // event.
                            networkState.state = LateFilledRequestState(latencyParameter, subNetworksResponse)
                        }
                        // After either branch, a complete waterfall publishes the request result
                        // on failEvents.
                        if (requestState.isWaterfallComplete()) {
                            staticInfoHolder.holder.failEvents.accept(staticInfoHolder.holder.toRequestResult(id, staticInfo, requestState))
                        }
                    }
                    is FilledRequestState -> {
                        // A success for a network already filled counts as a refill and goes out
                        // on showEvents.
                        val staticInfo = staticInfoHolder.holder.staticInfos[id] ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        val showEvents = staticInfoHolder.holder.showEvents
                        val subNetworkSuccess = subNetworksResponse.find {
                            it.status == AdNetworkFillStatus.FILLED
                        }?.name
                        val refillInfo = RefillInfo(
                            id,
                            staticInfo.zoneId,
                            adNetwork,
                            subNetworkSuccess,
                            true,
                            subNetworksResponse,
                            staticInfo.connectionType
                        )
                        showEvents.accept(refillInfo)
                    }
                }
            }
        }
        // Runs even when no state was found, so the timeout will not fail this id later.
        pendingIds.remove(id)
    }

    final override fun onFailure(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>) {
        // Ids already failed by the timeout are not failed a second time.
        if (id in finishedIds) return
        onRequestFailed(id, errorMessage, subNetworksResponse)
        pendingIds.remove(id)
    }

    /**
     * Called for network failures and by TimeoutHandler, which passes an empty sub-network list.
     */
    abstract fun onRequestFailed(id: String, errorMessage: String, subNetworksResponse: List<AdNetworkFillResponse>)
}
