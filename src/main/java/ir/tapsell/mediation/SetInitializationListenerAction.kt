/*
 * Registers an initialization listener as a no-argument function. Invoking it passes an
 * AwaitLifecycleTask, holding the notifier holder and the listener, to that holder's notifier
 * through waitForPostInit.
 */
package ir.tapsell.mediation

class SetInitializationListenerAction(
    private val listener: MediationInitializationListener
) : () -> Unit {
    override fun invoke() {
        ComponentLocator.getComponent(
            "Unable to set initialization listener."
        )?.initializationNotifier()?.also { holder ->
            holder.notifier.waitForPostInit(
                AwaitLifecycleTask(
                    holder = holder,
                    listener = listener
                )
            )
        }
    }
}
