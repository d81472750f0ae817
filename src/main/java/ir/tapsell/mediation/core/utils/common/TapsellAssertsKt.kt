/*
 * Development-only checks of whether the caller runs on the cpu executor thread; outside
 * development both return immediately.
 */
@file:JvmName("TapsellAssertsKt")

package ir.tapsell.mediation.core.utils.common

import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.development

fun assertCpuExecutor() {
    if (!development()) return

    val thread = Thread.currentThread()
    // Created on the caller's thread, so its stack trace shows the calling site.
    val e = AssertionError("Expected code to be run in cpu thread but it wasn't")
    cpuExecutor {
        // Compares the thread running the block with the captured caller thread.
        if (Thread.currentThread() == thread)
            return@cpuExecutor

        throw e
    }
}

fun assertNotCpuExecutor() {
    if (!development()) return

    val thread = Thread.currentThread()
    val e = AssertionError("Expected code not to be run in cpu thread but it was")
    cpuExecutor {
        if (Thread.currentThread() == thread)
            throw e

        return@cpuExecutor
    }
}
