/*
 * Reports one request id as failed to the request listener when run, with the given message and an
 * empty list.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class FailureAction(
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val errorMessage: String,
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(
            requestId,
            errorMessage,
            emptyList(),
        )
    }
}
