/*
 * Adapts a no-argument action to a (Boolean) callback, ignoring the Boolean.
 */
package ir.tapsell.mediation.core.internal

class TriggerAction(
    private val action: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(input: Boolean) = action.invoke()
}
