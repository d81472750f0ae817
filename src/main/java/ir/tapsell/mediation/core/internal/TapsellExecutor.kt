/*
 * A scheduled thread pool that logs any failure from a task it ran as an unhandled SDK exception
 * tagged with the pool's name. afterExecute gets a throwable only when a plain Runnable throws.
 * Tasks wrapped as Futures, which includes everything run through schedule, keep their exception
 * inside the Future, so the code calls get() on a finished one to bring it out.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.TapsellUnhandledException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal open class TapsellExecutor(val name: String, size: Int = 1) : ScheduledThreadPoolExecutor(size) {
    override fun afterExecute(runnable: Runnable, t: Throwable?) {
        super.afterExecute(runnable, t)
        var throwable = t
        if (throwable == null && runnable is Future<*>) {
            try {
                runnable.apply {
                    if (isDone)
                        get()
                }
            } catch (e: CancellationException) {
                // A cancelled task also counts as a failure and is logged.
                throwable = e
            } catch (e: ExecutionException) {
                // The ExecutionException only wraps the task's own error, so its cause is what
                // gets logged.
                throwable = e.cause
            } catch (e: InterruptedException) {
                // This restores the interrupt flag instead of swallowing it, and nothing is logged
                // in this case.
                Thread.currentThread().interrupt()
            }
        }
        throwable?.let {
            Tlog.wtf(
                LogTag.T_TAPSELL,
                "Unhandled exception occurred in Tapsell SDK",
                TapsellUnhandledException(it),
                "Thread" to name
            )
        }
    }

    open fun schedule(
        delay: Time,
        f: () -> Unit
    ) {
        // The Time is converted to milliseconds. The returned ScheduledFuture is dropped, so
        // callers can't cancel the task.
        super.schedule(Runnable { f() }, delay.toMillis(), TimeUnit.MILLISECONDS)
    }
}
