/*
 * Runs a pre-roll show step as a no-argument function. Invoking it calls the show courier's withAd
 * with the ad id and a PreRollShowCallback that reports to the given listener.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.ad.show.PreRollShowCallback

class ShowPreRollAdAction(
    private val adId: String,
    private val listener: PreRollAdListener
) : () -> Unit {
    override fun invoke() {
        // A null component or courier skips the call, so the listener hears nothing from this
        // action.
        ComponentLocator.getComponent(
            "Unable to get pre-roll ad vast url."
        )?.showCourier()?.also { courier ->
            courier.withAd(
                adId,
                PreRollShowCallback(
                    manager = courier,
                    adId = adId,
                    preRollAdListener = listener
                )
            )
        }
    }
}
