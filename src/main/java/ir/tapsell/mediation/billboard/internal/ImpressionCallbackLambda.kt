/*
 * Function object for an impression callback. Invoking it passes the ad's id and the impression to
 * AdCallbackHandler.scheduleCallbackTask.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler

internal class ImpressionCallbackLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val impression: Callback.Impression) : () -> Unit {
    override fun invoke() {
        AdCallbackHandler.scheduleCallbackTask(handler, ad.id, impression)
    }
}
