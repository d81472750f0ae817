/*
 * Holds the debounce delay, the key and action set most recently, and an executor.
 * ConditionalInvoker reads the key and action from here.
 */
package ir.tapsell.mediation.core.utils

import ir.tapsell.mediation.core.internal.TapsellExecutor
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.Time

class Debouncer(val debounceTime: Time) {

    var pendingKey = ""
    var pendingAction: (() -> Unit)? = null

    internal val executor: TapsellExecutor = cpuExecutor() as TapsellExecutor
}
