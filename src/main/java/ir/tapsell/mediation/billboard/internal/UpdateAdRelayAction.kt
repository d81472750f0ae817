/*
 * Forwards a progress position to the relay tracked for its ad, and ignores untracked ids.
 */
package ir.tapsell.mediation.billboard.internal

internal class UpdateAdRelayAction(private val tracker: AdStateTracker) : (ProgressInfo) -> Unit {

    override fun invoke(update: ProgressInfo) {
        tracker.adStates[update.adId]?.accept(update.position)
    }
}
