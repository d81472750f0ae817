/*
 * Base for pre-roll adapters: it fixes the ad type and routes the generic request to one of two
 * typed request methods. For a loaded ad id it then offers either a direct show or a VAST URL
 * lookup.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

abstract class PreRollAdapter : Adapter {
    final override val type: AdType = AdType.PRE_ROLL

    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // The activity is not passed on; each branch's smart cast picks the typed overload, and
        // any non pre-roll request goes to throwInvalidAdapterError.
        when (request) {
            is AdapterRequest.PreRoll.Default -> requestNewAd(request, listener)
            is AdapterRequest.PreRoll.Ima -> requestNewAd(request, listener)
            else -> throwInvalidAdapterError()
        }
    }

    abstract fun requestNewAd(
        request: AdapterRequest.PreRoll.Default,
        listener: AdNetworkRequestListener
    )

    abstract fun requestNewAd(
        request: AdapterRequest.PreRoll.Ima,
        listener: AdNetworkRequestListener
    )

    abstract fun showAd(
        adProviderId: String,
        options: AdOptions.PreRoll,
        listener: AdapterAdStateListener.PreRoll
    )

    abstract fun getVastUrl(
        adProviderId: String,
        options: AdOptions.PreRoll,
        listener: AdapterPreRollAdListener
    )

    abstract fun destroyAd(adProviderId: String)
}
