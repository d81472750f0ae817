/*
 * Keeps per-request bookkeeping for ad waterfalls in maps keyed by request id. addRequest (or
 * register) stores each request's static info and a fresh per-network state list, and fill infos
 * and latencies are held in maps alongside them. buildResult turns a request's stored data into a
 * RequestFillResult. It reports success when a fill info exists for the id; otherwise it sums the
 * network latencies and gathers per-network sub-network names. Three relays carry fills, finished
 * results and refills, and the init block passes unfilled results on to failureEvents. Several
 * members are aliases that return the same maps or relays, or call buildResult.
 */
package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.internal.AdNetworkPriority
import ir.tapsell.mediation.utils.NetworkType

internal class RequestStateHolder2 {
    /**
     * Written by addRequest under the request id and exposed unchanged through requestStaticInfos.
     */
    val staticInfos = mutableMapOf<String, RequestStaticInfo>()
    /**
     * One AdNetworkState per network name, in the order the names were given to addRequest.
     */
    val requestStates = mutableMapOf<String, RequestWaterfallState>()
    val loadedAds = mutableMapOf<String, RequestFillResult>()
    /**
     * Whether a request id has an entry here is the only thing that makes buildResult report
     * success.
     */
    val fillInfos = mutableMapOf<String, AdFillInfo>()
    /**
     * Each filled request's latency, from its creation to its fill. buildResult reports it for a
     * successful fill, and -1 ms for a request with none.
     */
    val latencies = mutableMapOf<String, Time>()
    /**
     * Also returned by fills().
     */
    val fillEvents = PublishRelay<AdFillInfo>()
    /**
     * Also returned by storedReports(); init listens to it and forwards unfilled results.
     */
    val failEvents = PublishRelay<RequestResult>()
    /**
     * The same relay is returned by adNetworkResponseEvents and reportRelay().
     */
    val showEvents = PublishRelay<RefillInfo>()

    /**
     * Builds the result from the stored fill info and latency for requestId plus the given state.
     * The caller supplies staticInfo and requestState; they are not read from the maps here.
     */
    fun buildResult(
        requestId: String,
        staticInfo: RequestStaticInfo,
        requestState: RequestWaterfallState,
    ): RequestFillResult {
        // Built for both outcomes, one response per network state, in waterfall order.
        val networkFillResponses = requestState.networkStates.map {
            it.state.fillResponse(it.name)
        }
        val fillInfo = fillInfos[requestId]
        return if (fillInfo != null) {
            RequestFillResult(
                staticInfo = staticInfo,
                success = true,
                adNetwork = fillInfo.network,
                subNetwork = fillInfo.subNetwork,
                totalLatency = latencies[requestId] ?: millis(-1),
                networkFillResponses = networkFillResponses,
                adNetworkErrorCodes = emptyMap(),
            )
        } else {
            // A network with no latency counts as zero, so latencies of 120 ms, none and 80 ms
            // give 200 ms.
            val totalLatency = millis(networkFillResponses.sumOf { it.latency?.toMillis() ?: 0L })
            // Walks AdNetworkPriority.networks, so the map follows that list rather than the
            // waterfall. Networks with no state in this request, or with no sub-network name, are
            // dropped. If a network occurs twice, toMap keeps the later pair.
            val adNetworkErrorCodes = AdNetworkPriority.networks.map {
                requestState.findState(it)?.state?.subNetworkName()?.let { subName ->
                    it to subName
                }
            }.filterNotNull().toMap()
            RequestFillResult(
                staticInfo = staticInfo,
                success = false,
                adNetwork = null,
                subNetwork = null,
                totalLatency = totalLatency,
                networkFillResponses = networkFillResponses,
                adNetworkErrorCodes = adNetworkErrorCodes,
            )
        }
    }

    /**
     * Replaces any earlier entries for the same id, which resets its waterfall state. It leaves
     * fillInfos and latencies for that id untouched, so an old fill info would still make
     * buildResult report success.
     */
    fun addRequest(
        id: String,
        zoneId: String,
        adType: AdType,
        waterfallId: String,
        names: ArrayList<AdNetwork.Name>,
        connectionType: NetworkType,
        sdkConfigId: String,
    ) {
        // Duplicate names are kept, each getting its own fresh state.
        val networkStates = names.map { AdNetworkState(it) }.toMutableList()
        requestStates[id] = RequestWaterfallState(networkStates)
        staticInfos[id] = RequestStaticInfo(
            id = id,
            zoneId = zoneId,
            type = adType,
            waterfallId = waterfallId,
            connectionType = connectionType,
            sdkConfigId = sdkConfigId,
        )
    }

    /** The ad network each single request is asking now. */
    val requestNetworks = mutableMapOf<String, AdNetwork.Name>()
    /** The ad network the sub requests of a joint request are asking now. */
    val subAdRequestAdNetwork = mutableMapOf<String, AdNetwork.Name>()
    /** The id and the errors of each request whose waterfall ended without a fill. */
    val failureEvents = PublishRelay<Pair<String, String>>()

    /**
     * Set up at construction, so forwarding is in place before any result is published to
     * failEvents; filled results are passed over.
     */
    init {
        failEvents.justDo { result ->
            if (!result.filled) failureEvents.accept(result.staticInfo.id to result.adNetworkErrors.toString())
        }
    }

    /**
     * Alias of staticInfos: writes through it change the same map.
     */
    val requestStaticInfos: MutableMap<String, RequestStaticInfo> get() = staticInfos
    val adNetworkResponseEvents: PublishRelay<RefillInfo> get() = showEvents

    /**
     * Copies names into a new ArrayList, because addRequest takes that type.
     */
    fun register(
        id: String, zoneId: String, adType: AdType, waterfallId: String,
        names: List<AdNetwork.Name>, connectionType: NetworkType, sdkConfigId: String,
    ) = addRequest(id, zoneId, adType, waterfallId, ArrayList(names), connectionType, sdkConfigId)

    /**
     * Same as buildResult: despite the name, the result is a success whenever a fill info exists
     * for the id.
     */
    fun buildFailedResult(requestId: String, staticInfo: RequestStaticInfo, requestState: RequestWaterfallState) =
        buildResult(requestId, staticInfo, requestState)

    /**
     * Identical to buildResult and buildFailedResult.
     */
    fun toRequestResult(requestId: String, staticInfo: RequestStaticInfo, requestState: RequestWaterfallState) =
        buildResult(requestId, staticInfo, requestState)

    /** The fills, the finished requests' results and the refills, as the mediator wires them. */
    fun fills(): PublishRelay<AdFillInfo> = fillEvents
    fun storedReports(): PublishRelay<RequestResult> = failEvents
    fun reportRelay(): PublishRelay<RefillInfo> = showEvents
}
