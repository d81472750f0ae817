/*
 * Stores the given id as TapsellInternals' mediation application id.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.core.internal.TapsellInternals

object SetMediationAppIdFunction : (String) -> Unit {
	override fun invoke(appId: String) {
		TapsellInternals.mediationApplicationId = appId
	}
}
