/*
 * Function object for a closure callback. Invoking it passes the ad's id and the closure to
 * AdCallbackHandler.scheduleCallbackTask.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler

internal class ClosureCallbackLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val closure: Callback.Closure) : () -> Unit {
    override fun invoke() {
        AdCallbackHandler.scheduleCallbackTask(handler, ad.id, closure)
    }
}
