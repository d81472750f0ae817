package ir.tapsell.mediation.time

import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.di.ComponentLocator

internal object DeviceTimeProvider_Provider : Provider<DeviceTimeProvider> {
    /**
     * Built on the first get() and reused afterwards, so later calls never see a different clock
     * or context.
     */
    private var instance: DeviceTimeProvider? = null

    override fun get(): DeviceTimeProvider {
        if (instance == null) {
            // The clock module's TapsellClock gives these readings once it is in the build
            // (sdkrest); until then no NTP or trusted time is known.
            val clock = UnknownTrustedTime
            val context = ComponentLocator.coreComponent.context()
            instance = DeviceTimeProvider(clock, context)
        }
        return instance!!
    }
}
