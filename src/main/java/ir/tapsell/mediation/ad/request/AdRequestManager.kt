package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

class AdRequestManager internal constructor(
    val requestHandler: RequestHandler,
    internal val tapsellConfig: CoreConfig
) {
    val relays = mutableMapOf<String, PublishRelay<Boolean>>()

    fun request(zoneId: String, callback: (Boolean) -> Unit) {
        Tlog.trace(
            LogTag.T_MEDIATOR, LogTag.T_REQUEST, "Ad request was invoked.",
            "ZoneId" to zoneId
        )
        // Only the first call per zone builds the relay, so that call's callback serves every
        // later request for the zone.
        if (zoneId !in relays) {
            relays[zoneId] = PublishRelay()
            relays[zoneId]?.debounce(tapsellConfig.getTime("adRequestDebounceTime", millis(300L)))
                ?.justDo { RequestDebounceCallback(this, zoneId, callback)(it) }
        }
        // Calls within adRequestDebounceTime (default 300 ms) collapse into a single callback.
        relays[zoneId]?.accept(true)
    }

    /** The waterfall engine, as the request callbacks name it. */
    val requester: RequestHandler get() = requestHandler

    /** Debounces requests for the zone as [request] does; the name the request actions use. */
    fun withZone(zoneId: String, requestCallback: (Boolean) -> Unit) = request(zoneId, requestCallback)
}

/** Drops the zone's relay and runs the request, once the debounce time has passed. */
typealias RequestDebounceCallback = PendingRemovalCallback
