/*
 * Base for rewarded adapters that fixes the ad type and narrows the generic request to the
 * rewarded request type before delegating.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

abstract class RewardedAdapter : Adapter {
    final override val type: AdType = AdType.REWARDED

    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // The type check is what makes the call below pick the abstract Rewarded overload; without
        // the smart cast it would call this method again.
        if (request is AdapterRequest.Rewarded) {
            requestNewAd(request, activity, listener)
        } else throwInvalidAdapterError()
    }

    abstract fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    abstract fun showAd(
        adProviderId: String,
        options: AdOptions.Rewarded,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded
    )
}
