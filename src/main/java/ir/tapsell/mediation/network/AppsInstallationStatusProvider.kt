/*
 * Initializer function for the repository's lazy status: it returns the installed-apps map only
 * when the host app was not installed from Google Play and the apps query is enabled in config,
 * and null otherwise.
 */
package ir.tapsell.mediation.network

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.getAppsQueryEnabled

internal class AppsInstallationStatusProvider(
    private val repository: AdNetworkRepository,
    private val tapsellConfig: CoreConfig,
) : () -> Map<String, Boolean>? {
    override fun invoke(): Map<String, Boolean>? {
        // The status is read before the check, so the lookup runs even when its result is thrown
        // away.
        val installationStatus = repository.applicationInfoHelper.getAppsInstallationStatus()
        // Only shared when not installed from Google Play and apps query is enabled
        val shouldSendAppsInfoToServer = !repository.applicationInfoHelper.isAppInstalledFromGooglePlay() &&
                      tapsellConfig.getAppsQueryEnabled()

        return if (shouldSendAppsInfoToServer) {
            installationStatus
        } else null
    }
}
