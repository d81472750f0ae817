/*
 * Relays a mediation request result to the ad network listener, always with empty lists.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class AdapterRequestCallback(
    private val adapter: BillboardAdapter,
    private val listener: AdNetworkRequestListener
) : MediationRequestListener {

    override fun onSuccess(mediationRequestId: String, adId: String) {
        // The ad id is stored under its request id before the listener hears of success, so the
        // mapping already exists when the listener reacts.
        adapter.pendingAdIds[mediationRequestId] = adId
        listener.onSuccess(mediationRequestId, emptyList())
    }

    override fun onFailure(mediationRequestId: String, message: String) {
        listener.onFailure(mediationRequestId, message, emptyList())
    }
}
