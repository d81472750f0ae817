/*
 * Shows a pre-roll ad by its id. The task gives the show courier a ShowPreRoll action that carries
 * the optional pre-roll state listener.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.ShowPreRoll

class ShowPreRollTask(
    val adId: String,
    val roll: AdStateListener.PreRoll?
) : () -> Unit {
    override fun invoke() {
        ComponentLocator.component("Unable to show pre-roll ad.")
            ?.showCourier()
            ?.let { courier ->
                courier.showAd(adId, ShowPreRoll(courier, adId, roll))
            }
    }
}
