/*
 * Holds a call to NativeVideoAdapter.requestAd for this adapter, adId and listener, and makes it
 * only when the action is invoked.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class RequestAdAction(
    private val adapter: NativeVideoAdapter,
    private val adId: String,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        NativeVideoAdapter.requestAd(adapter, adId, listener)
    }
}
