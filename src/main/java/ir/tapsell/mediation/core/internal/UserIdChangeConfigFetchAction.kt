/*
 * Schedules a single config fetch only when the user id provider reports that the user id has
 * changed, reaching both collaborators through the ConfigUpdateScheduler.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.tasks.OneTimeConfigFetchTaskOptions

internal class UserIdChangeConfigFetchAction(
    private val configUpdateScheduler: ConfigUpdateScheduler,
) : () -> Unit {
    override fun invoke() {
        if (configUpdateScheduler.userIdProvider.isUserIdChanged()) {
            configUpdateScheduler.taskScheduler.scheduleTask(OneTimeConfigFetchTaskOptions)
        }
    }
}
