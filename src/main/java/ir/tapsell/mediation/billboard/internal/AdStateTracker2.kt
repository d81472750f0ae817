package ir.tapsell.mediation.billboard.internal

class AdStateTracker2(private val adStateNotifier: AdStateNotifier) {
	/**
	 * Keyed by ad id. At most one callback per ad.
	 */
	val callbacks = mutableMapOf<String, () -> Unit>()
}
