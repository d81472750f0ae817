/*
 * Reports one request id as failed with a no-ad-available message and an empty list when run.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class NoAdAvailableFailureAction2(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(requestId, "No ad available", emptyList())
    }
}
