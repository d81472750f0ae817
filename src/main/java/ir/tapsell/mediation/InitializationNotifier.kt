package ir.tapsell.mediation

import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.gdpr.UserConsentCourier
import ir.tapsell.mediation.gdpr.UserConsentCourierHolder
import ir.tapsell.mediation.internal.MediatorLifecycle

/**
 * The mediator component's initialization notifier: the core and mediator lifecycles that
 * SetInitializationListenerAction and AwaitLifecycleTask wait on.
 */
internal fun MediatorComponent.initializationNotifier(): LifecycleHolder =
    LifecycleHolder(ir.tapsell.mediation.di.ComponentLocator.coreComponent.coreLifecycle(), mediatorLifecycle())

/** The core lifecycle, whose post-initialization the listener waits for first. */
internal val LifecycleHolder.notifier: CoreLifecycle
    get() = coreLifecycle

/** The mediator is ready once its post-initialization has run (the end of its start). */
internal val MediatorLifecycle.onReady: LifecycleState
    get() = postInit

/**
 * The mediator component's user consent courier, which SetUserConsentAction hands the consent to.
 */
internal fun MediatorComponent.userConsentCourier(): UserConsentCourier = UserConsentCourierHolder.get()
