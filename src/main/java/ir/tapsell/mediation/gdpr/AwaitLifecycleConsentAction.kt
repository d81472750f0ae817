/*
 * Applies a consent choice the user has just made, once the mediator lifecycle's waiter lets the
 * block run. The choice is registered with PrivacySettingsProvider and saved as its ordinal.
 * UserConsentHandler.isGranted then turns it into a grant flag, which is registered as the SDK
 * status and sent to every adapter listener through requestConsentFromAdapters.
 */
package ir.tapsell.mediation.gdpr

import android.app.Activity
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.internal.log.Tlog

internal class AwaitLifecycleConsentAction(
    private val consentDependencies: ConsentDependencies,
    private val activity: Activity?,
    private val userConsented: Boolean
) : () -> Unit {
    internal companion object {
        /**
         * The names SetUserConsentAction gives; the activity may be absent.
         */
        operator fun invoke(userManager: UserConsentCourier, activity: Activity?, consent: Boolean) =
            AwaitLifecycleConsentAction(userManager, activity, consent)
    }

    override fun invoke() {
        consentDependencies.lifecycle.waiter.wait {
            with(consentDependencies.userConsentHandler) {
                val consentStatus = PrivacySettingsProvider.registerUserConsentStatus(userConsented)
                Tlog.trace(LogTag.T_MEDIATOR, "storeConsentStatus: $consentStatus")
                // Storing comes before isGranted, so on a Google Play install an UNKNOWN status
                // reads back the value just written.
                userConsentStorage.storedConsentStatus = consentStatus.ordinal

                val sdkConsentStatus = isGranted(consentStatus)
                PrivacySettingsProvider.registerSdkConsentStatus(sdkConsentStatus)
                requestConsentFromAdapters(activity, sdkConsentStatus)
            }
        }
    }
}
