/*
 * When invoked, pauses the task with taskId in the scheduler's stateFullScheduler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

internal class PauseTaskAction(val scheduler: TriggerScheduler, val taskId: String) :
    () -> Unit {
    override fun invoke() {
        scheduler.stateFullScheduler.pauseTask(taskId)
    }
}
