package ir.tapsell.mediation.core.utils

import ir.tapsell.mediation.core.internal.TapsellExecutor
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.Time

/**
 * Each tick runs the callback and then schedules the next one, so the gap runs from the end of one
 * callback to the start of the next.
 */
class PeriodicTimer(val interval: Time) {

    internal val executor = cpuExecutor() as TapsellExecutor
    var tag: String? = null
    var callback: (() -> Unit)? = null

    // Runs the callback and reschedules itself for as long as the current tag still matches
    internal fun tick(tag: String) {
        // Changing or clearing the tag ends an old tick chain at its next run.
        if (this.tag == tag) {
            this.callback?.invoke()
            executor.schedule(this.interval) {
                tick(tag)
            }
        }
    }
}
