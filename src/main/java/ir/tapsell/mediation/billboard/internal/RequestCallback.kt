/*
 * Forwards load results to the mediation listener. On success it records which ad id answered a
 * mediation request, so BillboardRewardedAdapter.showAd can find it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RequestCallback(
    private val adapter: BillboardRewardedAdapter,
    private val listener: AdNetworkRequestListener
) : MediationRequestListener {

    override fun onSuccess(mediationRequestId: String, adId: String) {
        adapter.mediationRequestToAdId[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun onFailure(mediationRequestId: String, message: String) {
        // A failure leaves mediationRequestToAdId untouched.
        listener.onFailure(mediationRequestId, message, emptyList())
    }
}
