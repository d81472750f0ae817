package ir.tapsell.mediation.core.internal.task

import O2.E_2
import P2.v_2

internal class UpdateWorkStateAction(private val scheduler: TaskScheduler, private val request: E_2) :
    () -> Unit {
    override fun invoke() {
        // request.a() is called again on every invoke, not once at construction.
        v_2.T(scheduler.context).x(request.a())
    }
}
