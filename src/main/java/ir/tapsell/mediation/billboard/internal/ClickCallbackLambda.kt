/*
 * Function object for a click callback. Invoking it passes the ad's id and the click to
 * AdCallbackHandler.scheduleCallbackTask.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler

internal class ClickCallbackLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val click: Callback.Click) : () -> Unit {
    override fun invoke() {
        AdCallbackHandler.scheduleCallbackTask(handler, ad.id, click)
    }
}
