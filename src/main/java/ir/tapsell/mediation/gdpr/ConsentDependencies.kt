package ir.tapsell.mediation.gdpr

import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.internal.MediatorLifecycle

/**
 * Groups the consent handler and lifecycles shared by consent actions.
 */
internal class ConsentDependencies(
    val userConsentHandler: UserConsentHandler,
    val coreLifecycle: CoreLifecycle,
    val lifecycle: MediatorLifecycle
)
