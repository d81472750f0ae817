/*
 * Function object for a failure callback. Invoking it passes the ad's id and the failure to
 * AdCallbackHandler.scheduleCallbackTask.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler

internal class FailureCallbackLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val failure: Callback.Failure) : () -> Unit {
    override fun invoke() {
        AdCallbackHandler.scheduleCallbackTask(handler, ad.id, failure)
    }
}
