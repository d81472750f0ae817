/*
 * Schedules a one-time billboard config fetch, but only when the user id provider reports a
 * changed user id.
 */
package ir.tapsell.mediation.billboard.internal

internal class UserIdChangeAction(
    private val updater: BillboardConfigUpdater
) : () -> Unit {
    override fun invoke() {
        if (updater.userIProvider.isUserIdChanged()) {
            updater.taskScheduler.scheduleTask(ConfigFetchOneTimeTask)
        }
    }
}
