package ir.tapsell.mediation.ad.show

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.millis
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdShowManager(
    val showHandler: AdShowHandler,
    val tapsellConfig: CoreConfig
) {

    /**
     * One relay per ad id. RemoveAndNotify removes the entry when its debounced show fires.
     */
    val relays = mutableMapOf<String, PublishRelay<Boolean>>()

    fun show(adId: String, callback: (Boolean) -> Unit) {
        Tlog.trace(
            LogTag.T_MEDIATOR,
            LogTag.T_SHOW,
            "Ad show was invoked."
        )
        // Only the first show for an id subscribes, so only that call's callback is ever invoked.
        // Callbacks passed by later calls in the same burst are dropped.
        if (!relays.containsKey(adId)) {
            relays[adId] = PublishRelay()
            // Repeated show calls for the same ad id are debounced
            relays[adId]
                ?.debounce(tapsellConfig.getTime("adShowDebounceTime", millis(300L)))
                ?.justDo {
                    RemoveAndNotify(this, adId, callback)(it)
                }
        }
        // Every call emits; the debounce turns a burst of calls into a single callback.
        relays[adId]?.accept(true)
    }

    /** The names the Show* actions and callbacks use for show() and showHandler. */
    fun withAd(adUnitId: String, showCallback: (Boolean) -> Unit) = show(adUnitId, showCallback)

    fun showAd(adId: String, callback: (Boolean) -> Unit) = show(adId, callback)

    val handler: AdShowHandler
        get() = showHandler
}
