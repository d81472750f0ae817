package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler

/**
 * Dispatches the impression callback to the handler under this ad's id.
 */
internal class ImpressionCallbackLambda(private val handler: CallbackHandler, private val ad: AdData, private val impression: Callback.Impression) : () -> Unit {
    override fun invoke() {
        handler.dispatch(ad.adId, impression)
    }
}
