package ir.tapsell.mediation.utils

import ir.tapsell.mediation.core.utils.ApplicationInfoHelper

/**
 * Reads the mediator's values from the application manifest: the app key meta-data that
 * [AppMetaData] reads.
 */
class ManifestReader internal constructor(applicationInfoHelper: ApplicationInfoHelper) {
    val mediationKey: String? = AppMetaData.applicationKey(AppMetaData(applicationInfoHelper))
}

internal object ManifestUtils {
    /** The app key as given in the manifest, or null when it is absent or blank. */
    fun getMediationAppKey(mediationKey: String?): String? = mediationKey?.trim()?.takeIf { it.isNotEmpty() }
}
