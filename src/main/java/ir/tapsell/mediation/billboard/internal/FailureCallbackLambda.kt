package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

/**
 * Dispatches the failure callback to the handler under this ad's id.
 */
internal class FailureCallbackLambda(private val handler: CallbackHandler, private val ad: AdData, private val failure: Callback.Failure) : () -> Unit {
    override fun invoke() {
        handler.dispatch(ad.adId, failure)
    }
}
