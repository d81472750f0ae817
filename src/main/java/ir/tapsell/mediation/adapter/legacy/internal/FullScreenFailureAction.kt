/*
 * Reports a full-screen request id as failed with the given message, using an empty string when
 * the message is null.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class FullScreenFailureAction(
    private val manager: AdShowHolder,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val message: String?,
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(requestId, message ?: "", emptyList())
    }
}
