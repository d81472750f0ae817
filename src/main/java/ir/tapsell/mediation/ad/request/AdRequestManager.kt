package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

class AdRequestManager(
    val requestHandler: RequestHandler,
    val tapsellConfig: CoreConfig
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
}
