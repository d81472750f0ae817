/*
 * Wraps a holder.onFailure call for one fixed step as a no-argument function.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

internal class OnFailureAction(private val holder: MultiStepActionStateHolder, private val step: Int) : () -> Unit {
    override fun invoke() {
        holder.onFailure(step)
    }
}
