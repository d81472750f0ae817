package ir.tapsell.mediation.gdpr

import ir.tapsell.mediation.core.internal.CoreLifecycleHolder
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.internal.InternalServiceLocator
import ir.tapsell.mediation.internal.MediatorLifecycle

/**
 * The consent handler and lifecycles, under the name the mediator's callers give them.
 */
internal typealias UserConsentCourier = ConsentDependencies

internal object UserConsentCourierHolder {
    private var instance: UserConsentCourier? = null

    fun get(): UserConsentCourier = instance ?: UserConsentCourier(
        userConsentHandler = UserConsentHandlerProvider.getUserConsentHandler(),
        coreLifecycle = CoreLifecycleHolder.provide(),
        lifecycle = InternalServiceLocator.get(),
    ).also { instance = it }
}

/**
 * Consent actions wait for the mediator's post-initialization, as waterfall loads do.
 */
internal val MediatorLifecycle.waiter: LifecycleState
    get() = postInit
