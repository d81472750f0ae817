package ir.tapsell.mediation.internal

/** The mediator lifecycle under the holder names its users give it. */
internal typealias MediatorLifecycleProvider = InternalServiceLocator

internal object MediatorLifecycleHolder {
    val lifecycle: MediatorLifecycle get() = InternalServiceLocator.get()
}
