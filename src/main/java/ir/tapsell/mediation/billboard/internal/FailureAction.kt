/*
 * Wraps a step index, so invoking it reports that step's failure to the shared
 * MultiStepActionStateHolder.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

internal class FailureAction(
    private val holder: MultiStepActionStateHolder,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        holder.onFailure(index)
    }
}
