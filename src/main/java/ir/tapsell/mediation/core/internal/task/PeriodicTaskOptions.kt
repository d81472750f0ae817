/*
 * Options for repeating tasks: subclasses give the repeat interval and flex time, and an already
 * scheduled same-named task is kept by default.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.ExistingPeriodicWorkPolicy

import ir.tapsell.mediation.core.utils.common.Time

abstract class PeriodicTaskOptions : TaskOptions() {
    abstract fun repeatInterval(): Time
    abstract fun flexibilityTime(): Time

    open fun existingWorkPolicy(): ExistingPeriodicWorkPolicy {
        return ExistingPeriodicWorkPolicy.KEEP
    }
}
