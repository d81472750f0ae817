/*
 * Takes a finished request result, removes the listener waiting on its fill id and, if one was
 * there, posts a failure callback to the UI thread.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.request.state.RequestResult
import ir.tapsell.mediation.core.internal.uiExecutor

class RequestResultHandler(private val requestHandler: RequestHandler) : (RequestResult) -> Unit {
    override fun invoke(requestResult: RequestResult) {
        requestHandler.pendingListeners.remove(requestResult.fillInfo.id)?.also { listener ->
            uiExecutor(FailureCallback(listener, requestResult))
        }
    }
}
