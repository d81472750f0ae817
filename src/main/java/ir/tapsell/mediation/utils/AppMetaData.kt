/*
 * Reads the manifest meta-data bundle once at construction and exposes the application key from
 * it, which is null when the bundle or that entry is absent.
 */
package ir.tapsell.mediation.utils

import android.os.Bundle
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper

/**
 * Reads values specified in `AndroidManifest.xml`
 */
internal class AppMetaData(applicationInfoHelper: ApplicationInfoHelper) {

    private val metaData: Bundle? = applicationInfoHelper.getManifestMetaData()

    companion object {

        fun applicationKey(instance: AppMetaData): String? =
            instance.metaData?.getString("ir.tapsell.mediation.APPLICATION_KEY", null)

    }
}
