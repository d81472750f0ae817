package ir.tapsell.mediation.core.internal.task

import O2.L
import O2.M_2
import O2.o_2
import O2.p_2
import P2.A_2
import P2.q_2
import P2.v_2
import Z2.b_2
import java.util.Collections
import kotlin.jvm.internal.Ref

internal class EnqueuePeriodicWorkAction(
    private val scheduler: TaskScheduler,
    private val name: String,
    private val policy: Ref.ObjectRef<o_2>,
    private val requestSupplier: L
) : () -> Unit {

    override fun invoke() {
        val workManager = v_2.T(scheduler.context)
        // The policy is read at invoke time, so a change to the shared ref after construction
        // still applies.
        val existingWorkPolicy = policy.element
        val workRequest = requestSupplier.a() as M_2
        // Only UPDATE takes this path, run on the serial executor and traced under a tag built
        // from the unique name.
        if (existingWorkPolicy == o_2.UPDATE) {
            val tracer = workManager.g.m
            val tag = "enqueueUniquePeriodic_$name"
            val serialExecutor = (workManager.j as b_2).a
            val runnable = A_2(workManager, name, workRequest)
            G3.j_2.X(tracer, tag, serialExecutor, runnable)
        } else {
            // KEEP maps to KEEP; every other policy becomes REPLACE.
            val enqueuePolicy =
                if ((existingWorkPolicy == o_2.KEEP)) p_2.KEEP else p_2.REPLACE
            val chain = q_2(
                workManager,
                name,
                enqueuePolicy,
                Collections.singletonList(workRequest)
            )
            chain.S()
        }
    }
}
