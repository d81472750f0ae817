/*
 * When invoked, calls NativeVideoAdapter.requestAd with the adapter, the text "No ad available" in
 * the second position, and the listener.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class ReportNoAdAction(
    private val adapter: NativeVideoAdapter,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        NativeVideoAdapter.requestAd(adapter, "No ad available", listener)
    }
}
