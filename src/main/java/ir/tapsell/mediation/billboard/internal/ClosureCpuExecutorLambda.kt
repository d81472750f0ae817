package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackHandler
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * Hands the closure dispatch to cpuExecutor instead of dispatching on the calling thread.
 */
internal class ClosureCpuExecutorLambda(private val handler: CallbackHandler, private val ad: AdData, private val closure: Callback.Closure) : () -> Unit {
    override fun invoke() {
        cpuExecutor(ClosureCallbackLambda(handler, ad, closure))
    }
}
