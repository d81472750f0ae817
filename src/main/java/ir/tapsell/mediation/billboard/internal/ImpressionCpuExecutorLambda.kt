/*
 * Moves an impression callback onto the CPU executor. Invoking it hands an
 * ImpressionCallbackLambda, built from the same handler, ad and impression, to cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ImpressionCpuExecutorLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val impression: Callback.Impression) : () -> Unit {
    override fun invoke() {
        cpuExecutor(ImpressionCallbackLambda(handler, ad, impression))
    }
}
