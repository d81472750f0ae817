package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.CoreLifecycleHolder
import ir.tapsell.mediation.core.utils.common.LifecycleState

/**
 * Phases of the mediator's start: the enabled ad networks are known, the adapters are
 * initialized, and the mediator's post-initialization has run.
 */
internal class MediatorLifecycle {
    val adNetworksEnabled = LifecycleState()
    val initialization = LifecycleState()
    val postInit = LifecycleState()

    /** Adapters start once the enabled ad networks are known. */
    val initialized: LifecycleState get() = adNetworksEnabled

    /** Waits for the core's SDK config fetch to end, whatever its result. */
    fun waitForConfigFetchResult(todo: () -> Unit) =
        CoreLifecycleHolder.provide().waitForConfigFetchResult(todo)
}

/** Holds the one mediator lifecycle. */
internal object InternalServiceLocator {
    var instance: MediatorLifecycle? = null

    fun get(): MediatorLifecycle = instance ?: MediatorLifecycle().also { instance = it }
}
