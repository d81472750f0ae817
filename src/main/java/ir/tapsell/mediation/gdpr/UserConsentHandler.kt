/*
 * Decides whether ad networks may treat the user as consenting, and passes that decision to each
 * registered adapter. At construction the installer package is reported to
 * PrivacySettingsProvider. isGranted maps a status to a boolean that depends on a Google Play
 * install. requestConsentFromAdapters builds each component's GDPR listener by reflection and
 * calls it.
 */
package ir.tapsell.mediation.gdpr

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.LogTag as CoreLogTag
import ir.tapsell.mediation.core.gdpr.PrivacySettingsProvider
import ir.tapsell.mediation.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.internal.ComponentRegistry

internal class UserConsentHandler constructor(
    private val context: Context,
    val userConsentStorage: UserConsentStorage,
    private val applicationInfoHelper: ApplicationInfoHelper
) {
    /**
     * Computed on first use and then cached for this handler's lifetime.
     */
    private val isInstalledFromGooglePlay: Boolean by lazy {
        applicationInfoHelper.isAppInstalledFromGooglePlay()
    }

    init {
        applicationInfoHelper.getInstallerPackageName()?.let {
            PrivacySettingsProvider.registerInstallationSource(it)
            Tlog.warn(LogTag.T_MEDIATOR, "Installation source: $it")
        }
    }

    fun requestConsentFromAdapters(activity: Activity?, isGranted: Boolean) {
        ComponentRegistry.components.forEach { componentDescriptor ->
            val clazz = try {
                // A component whose class cannot be loaded gets a null class, so no listener is
                // called for it.
                Class.forName(componentDescriptor.gdprClass ?: "")
            } catch (t: ClassNotFoundException) {
                null
            }
            // Prefer a constructor taking the context, otherwise use the no-arg one
            val listener = try {
                // The first constructor with any parameters receives the context, and a class
                // without one falls back to newInstance. Any exception or non-listener instance
                // leaves the listener null.
                val instance = clazz?.constructors?.find { it.parameterTypes.isNotEmpty() }
                    ?.newInstance(context) ?: clazz?.newInstance()
                instance as? AdapterGdprListener
            } catch (t: Exception) {
                Tlog.error(CoreLogTag.T_TAPSELL, t)
                null
            }
            listener?.onRequestConsent(activity, isGranted)
        }
    }

    fun isGranted(consentStatus: UserConsentStatus): Boolean {
        // Outside Google Play installs, consent is treated as granted unless approved explicitly
        val isConsentGranted = when (consentStatus) {
            UserConsentStatus.APPROVED -> true
            // Example: REJECTED gives false on a Google Play install and true elsewhere, so
            // outside Google Play every status yields true.
            UserConsentStatus.REJECTED -> !isInstalledFromGooglePlay
            UserConsentStatus.UNKNOWN -> if (isInstalledFromGooglePlay) {
                Tlog.trace(LogTag.T_MEDIATOR, "fetchConsentStatus")
                (UserConsentStatus.fromInt(userConsentStorage.storedConsentStatus)
                    .value ?: false)
            } else {
                true
            }
        }

        return isConsentGranted
    }
}
