/*
 * Keeps per-ad callbacks keyed by ad id and drops an ad's callback whenever the notifier's destroy
 * relay emits that id.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdStateTracker2(private val adStateNotifier: AdStateNotifier) {
	val callbacks = mutableMapOf<String, () -> Unit>()

	init {
		adStateNotifier.destroyRelay.justDo(onNext = RemoveAdStateAction(this))
	}
}
