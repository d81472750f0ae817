/*
 * Holds a state holder and an error code, and reports that code to the holder as a failure when
 * invoked.
 */
package ir.tapsell.mediation.report

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import kotlin.jvm.internal.Lambda

internal class ReportFailureAction(
    private val stateHolder: MultiStepActionStateHolder,
    private val errorCode: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        stateHolder.onFailure(errorCode)
    }
}
