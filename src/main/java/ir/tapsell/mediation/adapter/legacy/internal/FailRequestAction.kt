/*
 * When invoked, reports the request for adId as failed to the listener, with the given reason and
 * an empty list.
 */
package ir.tapsell.mediation.adapter.legacy.internal


import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

class FailRequestAction(
    private val listener: AdNetworkRequestListener,
    private val adId: String,
    private val reason: String,
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(adId, reason, emptyList())
    }
}
