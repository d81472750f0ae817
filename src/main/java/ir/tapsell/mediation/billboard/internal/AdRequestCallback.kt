/*
 * Passes a mediation request result on to the ad network listener, and both paths pass an empty
 * list. On success it first stores the ad id in the adapter's map, keyed by the request id.
 */
package ir.tapsell.mediation.billboard.internal


import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class AdRequestCallback(
    val adapter: TapsellInterstitialAdapter,
    val listener: AdNetworkRequestListener
) : MediationRequestListener {
    override fun onSuccess(mediationRequestId: String, adId: String) {
        adapter.adIdMap[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun onFailure(mediationRequestId: String, error: String) {
        listener.onFailure(mediationRequestId, error, emptyList())
    }
}
