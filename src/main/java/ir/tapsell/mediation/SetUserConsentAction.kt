/*
 * Records a user consent choice as a no-argument function. Invoking it gets the user consent
 * courier and hands an AwaitLifecycleConsentAction, carrying the courier, activity and consent
 * flag, to the courier's coreLifecycle.waitForPostInit.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.gdpr.AwaitLifecycleConsentAction

class SetUserConsentAction(
    private val activity: Activity?,
    private val consent: Boolean
) : () -> Unit {
    override fun invoke() {
        // A null component or courier drops the consent value with no further call.
        ComponentLocator.getComponent(
            "Unable to set user consent."
        )?.userConsentCourier()?.also { manager ->
            manager.coreLifecycle.waitForPostInit(
                AwaitLifecycleConsentAction(
                    userManager = manager,
                    activity = activity,
                    consent = consent
                )
            )
        }
    }
}
