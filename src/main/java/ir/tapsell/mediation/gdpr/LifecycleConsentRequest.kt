/*
 * Sends a default consent to the ad network adapters after the mediator lifecycle's waiter runs
 * the block. This applies only when the user has made no choice: UNKNOWN is turned into a grant
 * flag, registered as the SDK status and sent to each adapter listener.
 */
package ir.tapsell.mediation.gdpr

import android.app.Activity
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.gdpr.UserConsentStatus

internal class LifecycleConsentRequest(
    private val consentDependencies: ConsentDependencies,
    private val activity: Activity
) : () -> Unit {

    override fun invoke() {
        consentDependencies.lifecycle.waiter.wait {
            with(consentDependencies.userConsentHandler) {
                // A known user status skips everything, leaving the choice to
                // AwaitLifecycleConsentAction.
                if (PrivacySettingsProvider.userConsentStatus.isUnknown()) {
                    val sdkConsentStatus = isGranted(UserConsentStatus.UNKNOWN)
                    PrivacySettingsProvider.registerSdkConsentStatus(sdkConsentStatus)
                    requestConsentFromAdapters(activity, sdkConsentStatus)
                }
            }
        }
    }
}
