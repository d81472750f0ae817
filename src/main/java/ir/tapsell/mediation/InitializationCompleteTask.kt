/*
 * Calls the listener's initialization-complete callback when the task is run.
 */
package ir.tapsell.mediation

class InitializationCompleteTask(
    val listener: MediationInitializationListener
) : () -> Unit {
    override fun invoke() {
        listener.onInitializationComplete()
    }
}
