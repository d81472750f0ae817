/*
 * Moves a failure callback onto the CPU executor. Invoking it hands a FailureCallbackLambda, built
 * from the same handler, ad and failure, to cpuExecutor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class FailureCpuExecutorLambda(private val handler: AdCallbackHandler, private val ad: AdData, private val failure: Callback.Failure) : () -> Unit {
    override fun invoke() {
        cpuExecutor(FailureCallbackLambda(handler, ad, failure))
    }
}
