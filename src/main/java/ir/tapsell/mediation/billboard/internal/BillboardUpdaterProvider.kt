package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class BillboardUpdaterProvider : Provider {
    companion object {
        @JvmStatic
        var updater: BillboardConfigUpdater? = null
            get() {
                if (field == null) {
                    field = BillboardConfigUpdater(
                        CoreComponentHolder.coreComponent.taskScheduler(),
                        BillboardManagerProvider.get(),
                        run {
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
                return field
            }
    }
}
