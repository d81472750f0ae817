/*
 * When invoked, removes the task with taskId from the scheduler's stateFullScheduler, so it no
 * longer runs.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

internal class CancelTaskAction(val scheduler: TriggerScheduler, val taskId: String) :
    () -> Unit {
    override fun invoke() {
        scheduler.stateFullScheduler.removeTask(taskId)
    }
}
