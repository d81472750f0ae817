/*
 * Maps the three consent states to a nullable Boolean and offers callbacks that run only for
 * APPROVED or REJECTED, never for UNKNOWN.
 */
package ir.tapsell.mediation.core.gdpr

enum class UserConsentStatus(val value: Boolean? = null) {
    APPROVED(true),
    REJECTED(false),
    UNKNOWN(null);

    fun ifSelectedByUser(action: (selected: Boolean) -> Unit) = value?.let(action)

    fun isUnknown(): Boolean {
        return this == UNKNOWN
    }

    fun ifSelectedByUser(action: (consentStatus: UserConsentStatus) -> Unit) {
        if (isUnknown())
            return

        action(this)
    }

    companion object {
        /**
         * Indexes by declaration order, so 0 is APPROVED, 1 REJECTED and 2 UNKNOWN; any other
         * value throws ArrayIndexOutOfBoundsException.
         */
        fun fromInt(value: Int) = values()[value]
    }
}
