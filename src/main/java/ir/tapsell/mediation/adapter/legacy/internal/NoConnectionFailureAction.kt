/*
 * When invoked, reports the request for adId as failed with the fixed reason "No connection.",
 * trailing period included.
 */
package ir.tapsell.mediation.adapter.legacy.internal


import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

class NoConnectionFailureAction(
    private val listener: AdNetworkRequestListener,
    private val adId: String,
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(adId, "No connection.", emptyList())
    }
}
