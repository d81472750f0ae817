/*
 * Tracks five initialization milestones, each its own LifecycleState: pre-init, post-init,
 * WorkManager setup, user id availability and config fetch. Module code marks a milestone done
 * through the internal completer methods, while the wait methods pass a callback to the same
 * state's wait. This ties the code that finishes a phase to the code that depends on it through
 * one shared object per phase.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.utils.common.LifecycleState

internal class CoreLifecycle {
    // Core initialization lifecycle phases
    private val preInitState = LifecycleState()

    private val postInitState = LifecycleState()

    private val workManagerInitState = LifecycleState()

    private val userIdAvailabilityState = LifecycleState()

    private val configFetchState = LifecycleState()

    internal fun userIdAvailable() = userIdAvailabilityState.complete()

    internal fun isUserIdAvailable() = userIdAvailabilityState.isCompleted

    internal fun preInitComplete() = preInitState.complete()

    internal fun postInitComplete() = postInitState.complete()

    fun waitForPreInit(todo: () -> Unit) = preInitState.wait(todo)

    fun waitForPostInit(todo: () -> Unit) = postInitState.wait(todo)

    /**
     * Only post-init and user id availability expose a synchronous completion check; the other
     * milestones can only be awaited.
     */
    fun isPostInitComplete() = postInitState.isCompleted

    internal fun workManagerInitialized() = workManagerInitState.complete()

    fun waitForWorkManagerInit(todo: () -> Unit) = workManagerInitState.wait(todo)

    internal fun configFetchResultCompleted() = configFetchState.complete()

    fun waitForConfigFetchResult(todo: () -> Unit) = configFetchState.wait(todo)

    fun waitForUserIdAvailability(todo: () -> Unit) = userIdAvailabilityState.wait(todo)
}
