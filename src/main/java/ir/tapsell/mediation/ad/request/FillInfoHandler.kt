/*
 * Takes a fill, removes the waiting listener for its id and, if one was there, posts a success
 * callback to the UI thread.
 */
package ir.tapsell.mediation.ad.request

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.core.internal.uiExecutor

class FillInfoHandler(private val requestHandler: RequestHandler) : (AdFillInfo) -> Unit {
    override fun invoke(fillInfo: AdFillInfo) {
        requestHandler.pendingListeners.remove(fillInfo.id)?.also { listener ->
            uiExecutor(SuccessCallback(listener, fillInfo))
        }
    }
}
