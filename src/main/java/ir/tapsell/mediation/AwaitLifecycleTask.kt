/*
 * Defers the initialization callback until the mediator lifecycle's onReady signal fires.
 */
package ir.tapsell.mediation

internal class AwaitLifecycleTask(
    val holder: LifecycleHolder,
    val listener: MediationInitializationListener
) : () -> Unit {
    override fun invoke() {
        holder.lifecycle.onReady.wait(InitializationUiTask(listener))
    }

}
