/*
 * Moves a click callback onto the CPU executor. Invoking it hands a ClickCallbackLambda, built
 * from the same handler, ad and click, to cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ClickCpuExecutorLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val click: Callback.Click) : () -> Unit {
    override fun invoke() {
        cpuExecutor(ClickCallbackLambda(handler, ad, click))
    }
}
