/*
 * Builds one CallbackReportQueue on the first provide call and returns that same queue on every
 * later call. On that first call it takes the task scheduler, storage and Moshi from the core
 * component and the courier from BillboardManagerProvider. It also creates the BillboardConfig in
 * its holder if nothing else has done so yet.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal object CallbackReportQueueProvider : Provider<CallbackReportQueue> {
        private var queue: CallbackReportQueue? = null

        override fun provide(): CallbackReportQueue {
            if (queue == null) {
                val scheduler = CoreComponentHolder.coreComponent.taskScheduler()
                val networkCourier = BillboardManagerProvider.provide()
                // A BillboardConfig that other code has already stored is reused rather than
                // replaced.
                if (BillboardConfigHolder.instance == null) {
                    val storage = CoreComponentHolder.coreComponent.tapsellStorage()
                    val moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
                    BillboardConfigHolder.instance = BillboardConfig(storage, moshi)
                }
                val billboardConfig = BillboardConfigHolder.instance!!
                val moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
                val storage = CoreComponentHolder.coreComponent.tapsellStorage()
                queue = CallbackReportQueue(scheduler, networkCourier, billboardConfig, moshi, storage)
            }
            return queue!!
        }
    }
