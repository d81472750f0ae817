/*
 * Holds the request body: connection type, carrier, privacy settings and optional extra
 * parameters. @JsonClass makes Moshi use WaterfallRequestJsonAdapter for it. When privacySettings
 * is omitted, the default reads PrivacySettingsProvider's current values each time an instance is
 * built.
 */
package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
internal data class WaterfallRequest(
    @Json(name = "connectionType")
    val connectionType: String,
    @Json(name = "carrier")
    val carrier: String?,
    @Json(name = "privacySettings")
    val privacySettings: PrivacySettings =
        PrivacySettings(
            PrivacySettingsProvider.userConsentStatus,
            PrivacySettingsProvider.sdkConsentStatus,
            PrivacySettingsProvider.installationSource,
        ),
    @Json(name = "extraParams")
    val extraParams: ExtraParams? = null,
)
