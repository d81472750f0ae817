/*
 * Bundles the services that the waterfall fetch and handler code needs, and owns the shared
 * waterfall state. Fetched waterfalls are persisted per zone, while load states exist only in
 * memory. The alias properties return the constructor properties, so both names reach the same
 * objects.
 */
package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.core.internal.CoreConfig
import ir.tapsell.mediation.core.internal.CoreLifecycle
import ir.tapsell.mediation.core.internal.PersistedMap
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.internal.MediatorLifecycle
import ir.tapsell.mediation.network.AdNetworkRepository

internal class WaterfallProvider(
    val coreLifecycle: CoreLifecycle,
    val networkCourier: AdNetworkRepository,
    val taskScheduler: TaskScheduler,
    val mediatorLifecycle: MediatorLifecycle,
    val tapsellConfig: CoreConfig,
    storage: TapsellStorage,
) {
    /**
     * Backed by storage under the "ad-waterfall" name. It is keyed by zone id, as the fetch
     * success handler writes it.
     */
    val waterfalls: PersistedMap<Waterfall> =
        storage.createStoredMap("ad-waterfall", Waterfall::class.java)
    /**
     * Held in memory only and keyed by zone id. The success handler completes an entry if it is
     * present.
     */
    val loadStates: MutableMap<String, LifecycleState> = mutableMapOf()

    /** The provider's parts under the names the waterfall actions and tasks read them by. */
    val lifecycles: MutableMap<String, LifecycleState> get() = loadStates
    /**
     * Each getter returns its constructor property on every read, so an alias never holds a
     * separate copy.
     */
    val config: CoreLifecycle get() = coreLifecycle
    val repository: AdNetworkRepository get() = networkCourier
    val scheduler: TaskScheduler get() = taskScheduler
    val configLoader: MediatorLifecycle get() = mediatorLifecycle
}
