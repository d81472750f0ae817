package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

/**
 * Calls NativeVideoAdapter.failRequest with the text "No ad available" as its second argument.
 */
internal class ReportNoAdAction(
    private val adapter: NativeVideoAdapter,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        NativeVideoAdapter.failRequest(adapter, "No ad available", listener)
    }
}
