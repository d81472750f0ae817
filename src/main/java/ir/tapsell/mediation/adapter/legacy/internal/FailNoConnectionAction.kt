/*
 * A callable that reports a "No connection." failure through NativeVideoAdapter.failRequest, which
 * fails only the first pending id.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class FailNoConnectionAction(
    private val adapter: NativeVideoAdapter,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {

    override fun invoke() {
        NativeVideoAdapter.failRequest(adapter, "No connection.", listener)
    }
}
