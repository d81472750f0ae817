/*
 * Lazily builds and caches one EventStore. The first provide() call assembles it from the core
 * component's task scheduler, storage and Moshi, the billboard manager, the device time provider,
 * and the config, state notifier and registry holders. Any of those holders that are still empty
 * get a new instance here, and later calls return the cached store.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.event.EventStore
import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.time.DeviceTimeProvider_Provider

internal object AdEventsProvider : Provider<EventStore> {
    var instance: EventStore? = null

    override fun provide(): EventStore {
        // CoreComponentHolder.coreComponent must be set before the first call, or the !! throws.
        return instance ?: EventStore(
            CoreComponentHolder.coreComponent!!.taskScheduler(),
            ir.tapsell.mediation.billboard.internal.BillboardManagerProvider.provide(),
            ir.tapsell.mediation.billboard.internal.BillboardConfigHolder.let {
                // The new config is stored in BillboardConfigHolder, so later readers of that
                // holder get this same instance.
                if (it.instance == null)
                    it.instance = ir.tapsell.mediation.billboard.internal.BillboardConfig(
                        CoreComponentHolder.coreComponent!!.tapsellStorage(),
                        CoreComponentHolder.coreComponent!!.tapsellMoshi()
                    )
                it
            }.instance!!,
            ir.tapsell.mediation.billboard.internal.AdActionsHolder.let {
                if (it.instance == null)
                    it.instance = ir.tapsell.mediation.billboard.internal.AdStateNotifier()
                it
            }.instance!!,
            ir.tapsell.mediation.billboard.internal.AdRegistryProvider.let {
                if (it.instance == null)
                    it.instance = AdRegistry()
                it
            }.instance!!,
            DeviceTimeProvider_Provider.get(),
            CoreComponentHolder.coreComponent!!.tapsellMoshi(),
            CoreComponentHolder.coreComponent!!.tapsellStorage()
        ).also {
            // Storing the result lets later calls skip construction and share one store.
            instance = it
        }
    }
}
