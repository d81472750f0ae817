package ir.tapsell.mediation.network.model

import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import l4.o_2
import l4.s_2

/**
 * The privacySettings default calls PrivacySettingsProvider on each construction, so an omitted
 * field takes the consent and installation values current at that moment.
 */
@s_2(generateAdapter = true)
internal data class WaterfallRequest(
    @o_2(name = "connectionType")
    val connectionType: String,
    @o_2(name = "carrier")
    val carrier: String?,
    @o_2(name = "privacySettings")
    val privacySettings: PrivacySettings =
        PrivacySettings(
            PrivacySettingsProvider.getUserConsentStatus(),
            PrivacySettingsProvider.getSdkConsentStatus(),
            PrivacySettingsProvider.getInstallationSource(),
        ),
    @o_2(name = "extraParams")
    val extraParams: ExtraParams? = null,
)
