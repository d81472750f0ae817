package ir.tapsell.mediation.core.internal.task

import O2.E_2
import O2.F_2
import O2.p_2
import P2.q_2
import P2.v_2
import t0.c_2

internal class EnqueueOneTimeWorkAction(
    private val scheduler: TaskScheduler,
    private val name: String,
    private val options: OneTimeTaskOptions,
    private val request: E_2,
) : () -> Unit {
    override fun invoke() {
        val workManager = v_2.T(scheduler.context)
        // With no policy set, existing work under the same name is handled with KEEP.
        val existingWorkPolicy = options.existingWorkPolicy() ?: p_2.KEEP
        val workRequest = request.a() as F_2
        val workRequestList = c_2.U(workRequest)
        // Checked before enqueueing, so an empty list never reaches the continuation.
        if (workRequestList.isEmpty()) {
            throw IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.")
        }
        val continuation = q_2(workManager, name, existingWorkPolicy, workRequestList)
        continuation.S()
    }
}
