/*
 * Drops the tracked state for an ad id when invoked.
 */
package ir.tapsell.mediation.billboard.internal

internal class RemoveTrackedStateAction(private val tracker: AdStateTracker) : (String) -> Unit {
    override fun invoke(adId: String) {
        tracker.adStates.remove(adId)
    }
}
