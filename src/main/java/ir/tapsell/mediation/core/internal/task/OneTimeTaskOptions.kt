/*
 * One-time task options whose new work queues after existing same-named work by default.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.ExistingWorkPolicy

abstract class OneTimeTaskOptions : TaskOptions() {
    open fun existingWorkPolicy(): ExistingWorkPolicy {
        return ExistingWorkPolicy.APPEND
    }
}
