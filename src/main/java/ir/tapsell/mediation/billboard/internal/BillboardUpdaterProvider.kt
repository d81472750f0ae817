/*
 * Hands out a single BillboardConfigUpdater. It is built on the first provide call from
 * CoreComponentHolder services and BillboardManagerProvider, and later calls return the same
 * instance.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal object BillboardUpdaterProvider : Provider<BillboardConfigUpdater> {
        private var updater: BillboardConfigUpdater? = null

        override fun provide(): BillboardConfigUpdater {
                if (updater == null) {
                    updater = BillboardConfigUpdater(
                        CoreComponentHolder.coreComponent.taskScheduler(),
                        BillboardManagerProvider.provide(),
                        run {
                            // The config is shared through BillboardConfigHolder, so whichever
                            // caller creates it first, every later user receives that same
                            // instance.
                            if (BillboardConfigHolder.instance == null) {
                                BillboardConfigHolder.instance = BillboardConfig(
                                    CoreComponentHolder.coreComponent.tapsellStorage(),
                                    CoreComponentHolder.coreComponent.tapsellMoshi()
                                )
                            }
                            BillboardConfigHolder.instance!!
                        },
                        CoreComponentHolder.coreComponent.coreLifecycle(),
                        CoreComponentHolder.coreComponent.userIdProvider()
                    )
                }
                return updater!!
            }
}
