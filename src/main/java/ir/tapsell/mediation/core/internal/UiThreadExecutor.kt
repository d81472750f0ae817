/*
 * Runs work on the Android main thread by posting to a Handler on the main looper, either at once
 * or after a delay. Each job is wrapped so that any Throwable it throws is logged as a
 * TapsellUnhandledException tagged with this executor's name. The Throwable is not rethrown into
 * the main looper.
 */
package ir.tapsell.mediation.core.internal

import android.os.Handler
import android.os.Looper
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.TapsellUnhandledException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.Time

internal class UiThreadExecutor : TapsellExecutor("ui thread") {
    override fun execute(command: Runnable) {
        // A new Handler is made for each call, but all of them post to the same main-thread queue,
        // so execute calls run in the order they are posted.
        Handler(Looper.getMainLooper()).post {
            runCommandSafely(command, this)
        }
    }

    override fun schedule(delay: Time, f: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(
            { invokeFunctionSafely(f, this) },
            delay.toMillis()
        )
    }

    private companion object {
        fun invokeFunctionSafely(f: () -> Unit, executor: UiThreadExecutor) {
            try {
                f()
            } catch (e: Throwable) {
                Tlog.wtf(
                    LogTag.T_TAPSELL,
                    "Unhandled exception occurred in Tapsell SDK",
                    TapsellUnhandledException(e),
                    "Thread" to executor.name,
                )
            }
        }

        fun runCommandSafely(command: Runnable, executor: UiThreadExecutor) {
            try {
                command.run()
            } catch (e: Throwable) {
                Tlog.wtf(
                    LogTag.T_TAPSELL,
                    "Unhandled exception occurred in Tapsell SDK",
                    TapsellUnhandledException(e),
                    "Thread" to executor.name,
                )
            }
        }
    }
}
