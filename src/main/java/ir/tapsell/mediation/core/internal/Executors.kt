/*
 * Top-level shortcuts to three shared pools held by ThreadPools: one for CPU work, one for I/O and
 * one for the UI. Each pool comes in three forms: return the executor itself, run a block right
 * away, or run it after a Time delay through the pool's schedule method.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.Time

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal fun cpuExecutor(): ExecutorService = ThreadPools.cpuExecutor

internal fun ioExecutor(): ExecutorService = ThreadPools.ioExecutor

internal fun uiExecutor(): Executor = ThreadPools.uiExecutor

internal fun cpuExecutor(f: () -> Unit) = ThreadPools.cpuExecutor.execute { f() }

internal fun ioExecutor(f: () -> Unit) = ThreadPools.ioExecutor.execute { f() }

internal fun uiExecutor(f: () -> Unit) = ThreadPools.uiExecutor.execute { f() }

internal fun cpuExecutor(
    delay: Time,
    f: () -> Unit
) = ThreadPools.cpuExecutor.schedule(delay, f)

internal fun ioExecutor(
    delay: Time,
    f: () -> Unit
) = ThreadPools.ioExecutor.schedule(delay, f)

internal fun uiExecutor(
    delay: Time,
    f: () -> Unit
) = ThreadPools.uiExecutor.schedule(delay, f)
