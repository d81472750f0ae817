/*
 * Packs a handler, an ad and a callback into a no-argument function. Invoking it passes the ad's
 * id and the callback to AdCallbackHandler.scheduleCallbackTask.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler

internal class CallbackLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val callback: Callback) : () -> Unit {
    override fun invoke() {
        AdCallbackHandler.scheduleCallbackTask(handler, ad.id, callback)
    }
}
