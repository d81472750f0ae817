package ir.tapsell.mediation.gdpr

import android.app.Activity
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.internal.MediatorLifecycle

/**
 * Groups the consent handler and lifecycles shared by consent actions.
 */
internal class ConsentDependencies(
    val userConsentHandler: UserConsentHandler,
    val coreLifecycle: CoreLifecycle,
    val lifecycle: MediatorLifecycle
) : (Activity) -> Unit {
    /**
     * A waterfall request's consent check: after the core's post-initialization, the networks are
     * given the consent unless the user has chosen (LifecycleConsentRequest).
     */
    override fun invoke(activity: Activity) {
        coreLifecycle.waitForPostInit(LifecycleConsentRequest(this, activity))
    }
}
