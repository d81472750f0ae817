/*
 * Shows a loaded interstitial by passing an AdShowTask to the common mediator component's show
 * courier; if either is unavailable, nothing runs.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.AdShowTask

class InterstitialShowAction(
	val adId: String,
	val activity: Activity,
	val listener: AdStateListener.Interstitial?
) : () -> Unit {
	override fun invoke() {
		ComponentLocator.commonMediatorComponent(
			"Unable to show interstitial ad."
		)?.showCourier()?.let { courier ->
			courier.show(adId, AdShowTask(courier, adId, activity, listener))
		}
	}
}
