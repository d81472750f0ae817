package ir.tapsell.mediation.core.internal.task

import P2.v_2

internal class CancelWorkByTagAction(private val scheduler: TaskScheduler, private val name: String) : () -> Unit {

    /**
     * Nothing happens at construction; the name is acted on only when invoked.
     */
    override fun invoke() {
        v_2.T(scheduler.context).S(name)
    }
}
