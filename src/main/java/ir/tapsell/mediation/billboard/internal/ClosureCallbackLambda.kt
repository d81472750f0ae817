package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

/**
 * Dispatches the closure callback to the handler under this ad's id.
 */
internal class ClosureCallbackLambda(private val handler: CallbackHandler, private val ad: AdData, private val closure: Callback.Closure) : () -> Unit {
    override fun invoke() {
        handler.dispatch(ad.adId, closure)
    }
}
