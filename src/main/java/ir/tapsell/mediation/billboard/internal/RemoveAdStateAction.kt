/*
 * Removes the tracker's callback for an ad id; an unknown id changes nothing.
 */
package ir.tapsell.mediation.billboard.internal

internal class RemoveAdStateAction(private val tracker: AdStateTracker2) :
	(String) -> Unit {
	override fun invoke(adId: String) {
		tracker.callbacks.remove(adId)
	}
}
