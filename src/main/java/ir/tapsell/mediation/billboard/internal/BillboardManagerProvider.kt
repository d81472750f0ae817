/*
 * Lazily builds one BillboardManager from the core component's services and caches it. If nothing
 * has set BillboardConfigHolder yet, it first creates the shared BillboardConfig there.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal object BillboardManagerProvider : Provider<BillboardManager> {

        private var instance: BillboardManager? = null
        /**
         * Builds the manager on the first call and returns the cached one afterwards. It keeps the
         * config it captured, even if the holder changes later.
         */
        override fun provide(): BillboardManager {
            if (instance == null) {
                val adResolver = AdDataFactory
                val deviceInfoModelProvider = CoreComponentHolder.coreComponent.deviceInfoModelProvider()
                // A config placed in the holder before this runs is the one the manager uses,
                // because a new config is created only when the holder is empty.
                if (BillboardConfigHolder.instance == null) {
                    val tapsellStorage = CoreComponentHolder.coreComponent.tapsellStorage()
                    val tapsellMoshi = CoreComponentHolder.coreComponent.tapsellMoshi()
                    BillboardConfigHolder.instance = BillboardConfig(tapsellStorage, tapsellMoshi)
                }
                val config = BillboardConfigHolder.instance!!
                val moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
                val generator = CoreComponentHolder.coreComponent.serviceGenerator()
                // The manager reads its serve and event base URLs from this config during
                // construction.
                instance = BillboardManager(
                    adResolver,
                    deviceInfoModelProvider,
                    config,
                    moshi,
                    generator,
                )
            }
            return instance!!
        }
    }
