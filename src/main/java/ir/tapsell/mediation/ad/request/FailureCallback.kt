/*
 * Runnable that reports a finished request as failed, passing its adNetworkErrors as text to the
 * listener.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.request.state.RequestResult

class FailureCallback(
    private val listener: RequestResultListener,
    private val requestState: RequestResult
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(requestState.adNetworkErrors.toString())
    }

}
