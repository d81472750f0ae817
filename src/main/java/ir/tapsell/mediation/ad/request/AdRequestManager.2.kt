/*
 * Runs an app's ad request through a mediation waterfall one network at a time and reports the
 * outcome to the app's listener. requestAd checks the app status and extras, then defers loading
 * the zone's waterfall to the mediator's post-init stage. onWaterfallLoaded registers one state
 * per requested ad, stores the listener under each id and calls startRequest. startRequest asks
 * the next network's adapter and reschedules itself after that network's gap time. Results return
 * as fill and failure events from the shared request state, which the init block turns into one
 * listener callback per id.
 */
package ir.tapsell.mediation.ad.request

import android.app.Activity
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.request.state.InactiveAppStatusError
import ir.tapsell.mediation.ad.request.state.InvalidRequestParamsError
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.ad.request.state.NetworkSelection
import ir.tapsell.mediation.ad.request.state.RequestStateMaps
import ir.tapsell.mediation.ad.request.state.SubRequestState
import ir.tapsell.mediation.ad.request.state.SubRequestStateList
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.ad.waterfall.WaterfallLoadAction
import ir.tapsell.mediation.ad.waterfall.WaterfallProvider
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry2
import ir.tapsell.mediation.adnetwork.adapter.AvailableState
import ir.tapsell.mediation.core.appStatus
import ir.tapsell.mediation.core.configId
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.IdGenerator
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.NetworkTypeDetector

class RequestHandler internal constructor(
        private val waterfallProvider: WaterfallProvider,
        internal val requestStateHolder: RequestStateMaps,
        private val adapterProvider: AdapterRegistry2,
        private val networkInfoHelper: NetworkTypeDetector,
        private val userConsentCourier: ((Activity) -> Unit)?,
        private val config: CoreConfig
) {

    /**
     * Holds the listener for each id still awaiting a result; with several ads the same listener
     * sits under every sub request id, so it is called once per ad. The first fill or failure
     * event for an id removes its entry, so later events for that id are not delivered.
     */
    val pendingListeners = mutableMapOf<String, RequestResultListener>()
    /**
     * Keyed by the main request id and read by every later startRequest round to find the selected
     * network's config.
     */
    private val waterfalls = mutableMapOf<String, Waterfall>()

    init {
        // A fill for an id with no pending listener is dropped silently, while a failure in the
        // same case is logged below.
        requestStateHolder.state.fillEvents.justDo { info ->
            val id = info.requestId
            pendingListeners.remove(id)?.notifyFilled(id, info)
        }

        requestStateHolder.state.failureEvents.justDo { (id, error) ->
            val listener = pendingListeners.remove(id)
            if (listener == null) {
                Tlog.warn(
                        LogTag.T_MEDIATOR,
                        LogTag.T_REQUEST,
                        "Failure could not be notified to application. No such pending request: {AdRequestId: $id}."
                )
                return@justDo
            }
            listener.notifyFailure(id, error)
        }
    }

    fun requestAd(request: AdRequest, activity: Activity?, mediationExtras: Map<String, String>?, listener: RequestResultListener, count: Int) {
        Tlog.info(
                LogTag.T_MEDIATOR,
                LogTag.T_REQUEST,
                "New ad request was received",
                Pair("Type", request.type),
                Pair("Zone", request.zoneId),
                Pair("Count", count)
        )
        // The failure callback is posted to the UI thread and the error is also thrown to the
        // caller, so no state is registered for this request.
        if (config.appStatus.isDisabled()) uiExecutor(InactiveAppFailureCallback(listener)).let {
            throw InactiveAppStatusError
        }
        // A null map skips this check entirely.
        mediationExtras?.apply {
            // Extras must be non-empty, and every value must be at most 30 characters long;
            // otherwise the whole request is rejected before any waterfall is loaded.
            if (isEmpty() || entries.any { it.key == null || it.value == null || it.value.length > 30 }) {
                uiExecutor(InvalidParamsFailureCallback(listener)).let {
                    throw InvalidRequestParamsError()
                }
            }
        }
        // The consent courier runs only when an activity is given.
        activity?.let { userConsentCourier?.invoke(it) }
        // Control continues in onWaterfallLoaded only after the waterfall has been loaded under
        // the post-init stage.
        waterfallProvider.mediatorLifecycle.postInit.wait(
                WaterfallLoadAction(waterfallProvider, request.zoneId, request.id, mediationExtras) { waterfall ->
                    onWaterfallLoaded(request, count, activity, listener, waterfall)
                }
        )
    }

    private fun onWaterfallLoaded(request: AdRequest, count: Int, activity: Activity?, listener: RequestResultListener, waterfall: Waterfall) {
        // Stored first because startRequest below throws InvalidRequestStateError when no
        // waterfall is held for the request id.
        waterfalls[request.id] = waterfall
        val adNetworks = waterfall.waterfall.map { it.network }
        val connectionType = networkInfoHelper.currentType()
        val configId = config.configId
        // With count 1 the app's request id is the state key; with count 3, three fresh ids are
        // registered and grouped under request.id in networkStates, so the listener hears about
        // those three ids and not request.id; a count of zero or less throws.
        val requestIds = if (count == 1) {
            requestStateHolder.state.register(
                    request.id, request.zoneId, request.type, waterfall.waterfallId,
                    adNetworks, connectionType, configId
            )
            listOf(request.id)
        } else if (count >= 2) {
            // Each requested ad gets its own sub request, grouped under the main request id
            (1..count).map { IdGenerator.generateId() }.also { ids ->
                ids.forEach { id ->
                    requestStateHolder.state.register(
                            id, request.zoneId, request.type, waterfall.waterfallId,
                            adNetworks, connectionType, configId
                    )
                }
                // Pairs each sub id with the state just registered for it, so startRequest can
                // move all of them to the same next network together.
                requestStateHolder.networkStates[request.id] = ids.map { id ->
                    SubRequestState(
                            id,
                            requestStateHolder.state.requestStates[id]
                                    ?: throw InvalidRequestStateError("Could not find a sub request's state.")
                    )
                }.let { SubRequestStateList(it) }
            }
        } else {
            throw TapsellException("Invalid request count was provided: $count")
        }
        val states = requestStateHolder.state
        requestIds.forEach {
            pendingListeners[it] = listener
            // A waterfall with no network is complete before it starts, and no network's handler
            // will report it, so its failed result is sent here.
            val state = states.requestStates.getValue(it)
            if (state.isComplete()) states.failEvents.accept(states.buildFailedResult(it, states.requestStaticInfos.getValue(it), state))
        }

        startRequest(request, activity)

    }

    fun startRequest(request: AdRequest, activity: Activity?) {
        // A multi-ad request is found in networkStates under the main id: each unfinished sub
        // request moves to its next network, and the results must collapse to one name. For
        // example, sub requests 2 and 3 both moving to network X give NetworkSelection(X, [id2,
        // id3]), while X and Y would throw. A single request instead moves its own state under
        // request.id and records the network in requestNetworks.
        val selection: NetworkSelection? = requestStateHolder.networkStates[request.id]?.let {
            val subReqs = it.states.filter { !it.state.finished }
            when (subReqs.isNotEmpty()) {
                true -> subReqs.map { subReq ->
                    subReq.state.startNextNetwork()

                }.toSet().toList().takeIf { adNetworks ->
                    when (adNetworks.size) {
                        1 -> true
                        else -> throw InvalidRequestStateError("Different states were found for unfilled sub requests.")
                    }
                }?.first()?.let { name ->
                    name to subReqs.map { it.id }
                }?.let { (name, ids) ->
                    NetworkSelection(name, ids)
                }
                // When every sub request has finished this yields null, and the lookup after the
                // elvis then tries request.id among the single-request states.
                false -> null
            }?.also { subSelection ->
                requestStateHolder.selectedNetworks[request.id] = subSelection.name
            }
        } ?: requestStateHolder.state.requestStates[request.id]?.takeIf { !it.finished }?.let { reqState ->
            reqState.startNextNetwork()
        }?.also { name ->
            requestStateHolder.state.requestNetworks[request.id] = name
        }?.let { name ->
            NetworkSelection(name, listOf(request.id))
        }

        // A missing selection, from finished states or from no next network, ends the chain of
        // gap-time rounds scheduled at the end of this method.
        selection ?: return
        val waterfall = waterfalls[request.id] ?: throw InvalidRequestStateError("No waterfall was found in memory for the on-going request.")
        // Matched by name, so the selected network must appear in this request's waterfall.
        val networkConfig = waterfall.waterfall.find { it.network == selection.name } ?: throw TapsellException("No config was available in waterfall for requested adNetwork")
        val adRequest = when (request) {
            is AdRequest.Rewarded -> AdapterRequest.Rewarded(selection.ids, networkConfig.zoneId)
            is AdRequest.Interstitial -> AdapterRequest.Interstitial(selection.ids, networkConfig.zoneId)
            is AdRequest.AppOpen -> AdapterRequest.AppOpen(selection.ids, networkConfig.zoneId)
            is AdRequest.Native -> {
                // A native request takes the waterfall entry to be a native config; any other
                // config type makes this cast throw.
                networkConfig as AdNetworkAdConfig.Native
                AdapterRequest.Native(selection.ids, networkConfig.zoneId, networkConfig.nativeVideoOnly, networkConfig.options)
            }
            is AdRequest.Banner -> AdapterRequest.Banner(selection.ids, networkConfig.zoneId, request.bannerSize)
            is AdRequest.PreRoll -> when (request) {
                is AdRequest.PreRoll.Default -> AdapterRequest.PreRoll.Default(selection.ids, networkConfig.zoneId)
                is AdRequest.PreRoll.Ima -> {
                    AdapterRequest.PreRoll.Ima(
                            selection.ids, networkConfig.zoneId, request.container,
                            request.companionContainer, request.videoPlayer, request.videoPath
                    )
                }
            }
        }

        // One handler covers every id in this round and uses the network's timeout.
        val callback = AdNetworkErrorHandler(
                requestManager = this,
                adNetworkState = selection,
                config = networkConfig,
                adNetworkRequest = request,
                activity = activity,
                pendingRequestIds = selection.ids,
                time = networkConfig.timeout
        )
        when (val result = adapterProvider.adapterFor(selection.name, adRequest.type)) {
            is AvailableState -> {
                Tlog.trace(
                        LogTag.T_MEDIATOR,
                        LogTag.T_REQUEST,
                        "Requesting an adNetwork for ${adRequest.type} ad",
                        Pair("AdNetwork", selection.name),
                        Pair("Count", adRequest.mediationRequestIds.size),
                        Pair("AdNetworkZone", adRequest.zoneId)
                )
                result.adapter.requestNewAd(adRequest, activity, callback)
            }
            else -> {
                // An unavailable adapter fails each id of this round through the same handler with
                // the registry's error, as a failed network answer would.
                adRequest.mediationRequestIds.forEach { id ->
                    callback.onFailure(id, result.error, emptyList())
                }
            }
        }
        // After the network's gap time, continue with the next network for still unfilled requests
        cpuExecutor(networkConfig.gapTime) {
            // This is rescheduled whether or not the adapter was asked, so the rounds continue
            // until a round finds no selection.
            startRequest(request, activity)
        }
    }

    /**
     * The request callbacks hand their extras with values of any type; they are checked and sent
     * as text, a missing value as empty text.
     */
    @JvmName("requestAdWithParams")
    fun requestAd(request: AdRequest, activity: Activity?, params: Map<String, Any?>?, listener: RequestResultListener, count: Int) =
            requestAd(request, activity, params?.mapValues { it.value?.toString() ?: "" }, listener, count)

    /**
     * The extras share the requestAdWithParams overload's type, so they are turned into text
     * before the length check.
     */
    fun request(request: AdRequest, activity: Activity?, extras: Map<String, Any?>?, listener: RequestResultListener, count: Int) =
            requestAd(request, activity, extras, listener, count)
}

/** Tells the listener on the UI thread that the request was filled. */
internal fun RequestResultListener.notifyFilled(id: String, info: ir.tapsell.mediation.ad.AdFillInfo) =
        uiExecutor(SuccessCallback(this, info))

/** Tells the listener on the UI thread why the request failed. */
internal fun RequestResultListener.notifyFailure(@Suppress("UNUSED_PARAMETER") id: String, error: String) =
        uiExecutor { onFailure(error) }

/** The engine under the name the request tasks and network handlers use. */
typealias RequestManager = RequestHandler

/** An app's ad request under the name the network handlers use. */
typealias AdNetworkRequest = AdRequest
