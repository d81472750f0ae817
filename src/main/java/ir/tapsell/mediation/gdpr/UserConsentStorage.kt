/*
 * Persists the consent status as its enum ordinal under a fixed TapsellStorage key, defaulting to
 * UNKNOWN's ordinal, and traces the decoded status once on creation.
 */
package ir.tapsell.mediation.gdpr

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.Tlog

internal class UserConsentStorage constructor(tapsellStorage: TapsellStorage) {
    var storedConsentStatus: Int by tapsellStorage.storedInt(
        "tapsell_user_consent_status", UserConsentStatus.UNKNOWN.ordinal
    )

    init {
        Tlog.trace(
            LogTag.T_MEDIATOR,
            "storedConsentStatus: ${UserConsentStatus.fromInt(storedConsentStatus)}"
        )
    }
}
