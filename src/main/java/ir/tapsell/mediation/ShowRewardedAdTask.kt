/*
 * Shows a rewarded ad by its id. The task gives the show courier a ShowRewardedAction built with
 * the activity and the optional rewarded listener. It does nothing when no component is returned.
 */
package ir.tapsell.mediation

import android.app.Activity

import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.show.ShowRewardedAction

class ShowRewardedAdTask(
    val adId: String,
    val activity: Activity,
    val rewardedListener: AdStateListener.Rewarded?,
) : () -> Unit {
    override fun invoke() {
        ComponentLocator.component("Unable to show rewarded ad.")
            ?.showCourier()
            ?.let { courier ->
                courier.showAd(adId, ShowRewardedAction(courier, adId, activity, rewardedListener))
            }
    }
}
