/*
 * Holds privacy settings read from JSON: a required user consent status and SDK consent flag, plus
 * an installation source that may be null.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.core.gdpr.UserConsentStatus

@JsonClass(generateAdapter = true)
data class PrivacySettings(@Json(name = "userConsentStatus") val userConsentStatus: UserConsentStatus,
                           @Json(name = "sdkConsentStatus") val sdkConsentStatus: Boolean,
                           @Json(name = "installationSource") val installationSource: String?)
