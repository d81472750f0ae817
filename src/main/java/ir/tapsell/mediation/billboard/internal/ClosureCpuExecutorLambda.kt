/*
 * Moves a closure callback onto the CPU executor. Invoking it hands a ClosureCallbackLambda, built
 * from the same handler, ad and closure, to cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ClosureCpuExecutorLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val closure: Callback.Closure) : () -> Unit {
    override fun invoke() {
        cpuExecutor(ClosureCallbackLambda(handler, ad, closure))
    }
}
