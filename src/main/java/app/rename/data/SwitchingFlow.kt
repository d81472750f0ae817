/*
 * Wraps one of several sources as an i_2 whose a method hands a collector to that source. The
 * constructor's kind picks the branch only when a runs, and source is cast to the matching type
 * only then. A source that does not match its kind therefore fails on collection, not on
 * construction.
 */
package app.rename.data

import A1.z_2
import Q0.n_2
import T2.l_2
import b5.i_2
import b5.j_2
import app.combine.s_2
import app.combine.u_2
import app.combine.y_2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// [kind] tells what [source] holds: 0 an upstream flow, 1 an array of flows to combine,
// 2 an R3.d_2 source, anything else a block run against a safe collector.
class SwitchingFlow(
    val source: Any?,
    val kind: Int
) : i_2 {

    /**
     * Stores the block with kind 3, which reaches the else branch; any kind other than 0, 1 or 2
     * behaves the same way.
     */
    constructor(block: suspend (j_2) -> Unit) : this(block, 3)

    override suspend fun a(collector: j_2) {
        when (kind) {
            0 -> {
                (source as i_2).a(z_2(collector, 1))
            }

            1 -> {
                val flows = source as Array<i_2>
                // Gets the caller's continuation without interception, so the value of the b0 call
                // decides whether collection suspends or returns at once.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val scope = u_2(continuation, continuation.context)
                    t0.c_2.b0(scope, scope, s_2(flows, n_2(flows, 3), l_2(3, null), collector, null))
                }
            }

            2 -> {
                (source as R3.d_2).a(z_2(collector, 2))
            }

            else -> {
                val safeCollector = y_2(collector, coroutineContext)
                // The finally releases the wrapped collector even when the block throws or the
                // coroutine is cancelled.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (source as suspend (j_2) -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
