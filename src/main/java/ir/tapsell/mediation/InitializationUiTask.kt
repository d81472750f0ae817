/*
 * Passes the completion task through uiExecutor instead of calling the listener directly.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.core.internal.uiExecutor

class InitializationUiTask(
    val listener: MediationInitializationListener
) : () -> Unit {
    override fun invoke() {
        uiExecutor(InitializationCompleteTask(listener))
    }

}
