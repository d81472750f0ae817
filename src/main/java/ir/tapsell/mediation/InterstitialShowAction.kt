package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.ShowInterstitial

class InterstitialShowAction(
	val adId: String,
	val activity: Activity,
	val listener: AdStateListener.Interstitial?
) : () -> Unit {
	/**
	 * Queued by showInterstitialAd. If no mediator component or show courier is available, the
	 * chain stops and nothing is shown.
	 */
	override fun invoke() {
		ComponentLocator.locateComponent(
			"Unable to show interstitial ad."
		)?.showCourier()?.let { courier ->
			courier.show(adId, ShowInterstitial(courier, adId, activity, listener))
		}
	}
}
