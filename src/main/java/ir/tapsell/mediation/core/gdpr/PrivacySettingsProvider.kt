/*
 * Holds process-wide privacy state in a singleton: the user's consent choice, an SDK consent flag
 * and the app's installation source, each changed only through its register method.
 * isUserConsentApproved combines the first and last: an explicit choice wins, otherwise consent is
 * assumed unless the source equals com.android.vending.
 */
package ir.tapsell.mediation.core.gdpr

/**
 * A provider for privacy settings
 *
 */
internal object PrivacySettingsProvider {

    var userConsentStatus = UserConsentStatus.UNKNOWN
        private set

    var sdkConsentStatus = true
        private set

    var installationSource = ""
        private set

    val isUserConsentApproved: Boolean
        get() = when (userConsentStatus) {
            UserConsentStatus.APPROVED -> true
            UserConsentStatus.REJECTED -> false
            // Example: UNKNOWN with the initial empty source gives true, while UNKNOWN with source
            // com.android.vending gives false.
            UserConsentStatus.UNKNOWN -> installationSource != "com.android.vending"
        }

    fun registerInstallationSource(source: String) {
        installationSource = source
    }

    fun registerSdkConsentStatus(consent: Boolean) {
        sdkConsentStatus = consent
    }

    fun registerUserConsentStatus(consent: Boolean): UserConsentStatus {
        userConsentStatus = if (consent) UserConsentStatus.APPROVED else UserConsentStatus.REJECTED
        return userConsentStatus
    }

}
