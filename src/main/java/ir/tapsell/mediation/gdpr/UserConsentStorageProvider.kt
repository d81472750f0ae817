package ir.tapsell.mediation.gdpr

/**
 * Holds the shared UserConsentStorage once UserConsentHandlerProvider has built it.
 */
internal object UserConsentStorageProvider {
    var instance: UserConsentStorage? = null
}
