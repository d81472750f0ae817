/*
 * Builds one shared DeviceInfoModelProvider on first request and hands the same instance back
 * afterwards. Each helper it needs is taken from its holder, or else created from the application
 * context and stored in that holder, so other users of those holders see the same helper. The
 * context is likewise taken from ContextHolder or fetched once from the core component. The
 * first-use check is not synchronized, so parallel first calls can each build a provider.
 */
package ir.tapsell.mediation.core.network.model

import android.content.Context
import ir.tapsell.mediation.core.di.ContextHolder
import ir.tapsell.mediation.core.di.CoreComponentProvider
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.ApplicationInfoHelperHolder
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelperHolder
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelperHolder
import ir.tapsell.mediation.core.utils.GoogleServicesProvider
import ir.tapsell.mediation.core.utils.common.di.Provider

internal object DeviceInfoModelProviderFactory : Provider<DeviceInfoModelProvider> {
    /**
     * Left unset until the first provide() call, and reassigned by none of the code here after
     * that.
     */
    private lateinit var deviceInfoModelProvider: DeviceInfoModelProvider
    override fun provide(): DeviceInfoModelProvider {
        // Checking isInitialized keeps the lateinit field from throwing on first read and stops
        // the provider from being built again.
        if (!DeviceInfoModelProviderFactory::deviceInfoModelProvider.isInitialized) {
            // A helper already in its holder is reused; otherwise a new one is created and
            // published to the holder before use.
            val deviceInfoHelper = DeviceInfoHelperHolder.instance
                ?: DeviceInfoHelper(applicationContext()).also { DeviceInfoHelperHolder.instance = it }
            val deviceIdHelper = DeviceIdHelperHolder.instance
                ?: DeviceIdHelper(applicationContext()).also { DeviceIdHelperHolder.instance = it }
            val applicationInfoHelper = ApplicationInfoHelperHolder.instance
                ?: ApplicationInfoHelper(applicationContext()).also { ApplicationInfoHelperHolder.instance = it }

            // The Google services helper is read as it stands, with no holder fallback.
            deviceInfoModelProvider = DeviceInfoModelProvider(
                deviceInfoHelper,
                deviceIdHelper,
                applicationInfoHelper,
                GoogleServicesProvider.googleServicesHelper,
                applicationContext()
            )
        }
        // Every call after the first returns this same instance.
        return deviceInfoModelProvider
    }

    // The application context is taken from the core component the first time it is needed and cached.
    private fun applicationContext(): Context =
        ContextHolder.instance
            ?: CoreComponentProvider.instance.context.also { ContextHolder.instance = it }
}
