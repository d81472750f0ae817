/*
 * Handles a JavaScript show failure: logs it on the CPU executor, then calls the bridge's failure
 * handler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.cpuExecutor

internal class ShowFailureRunnable(
    private val jsInterface: BillboardJsInterface,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        cpuExecutor(JsFailureLogAction(message))
        jsInterface.onFailure(message)
    }
}
