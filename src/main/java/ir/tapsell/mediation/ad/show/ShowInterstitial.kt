/*
 * A (Boolean) -> Unit callback that shows a filled interstitial ad in an activity, ignoring the
 * success flag. It looks up the fill info for adId through the manager's handler and finds the
 * adapter for the fill's network and type. showAd is called only if that adapter is an
 * InterstitialAdapter, with events wrapped in an InterstitialAdapter2 that holds the listener and
 * report manager.
 */
package ir.tapsell.mediation.ad.show

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter2

internal class ShowInterstitial(
    private val manager: AdShowManager,
    private val adId: String,
    private val activity: Activity,
    private val listener: AdStateListener.Interstitial?,
) : (Boolean) -> Unit {
    /**
     * A missing fill info or a non-interstitial adapter ends the call without showing anything.
     */
    override fun invoke(success: Boolean) {
        // The fill of an interstitial ad holds interstitial options; the adapter takes them as such.
        manager.handler.getFillInfo(adId, listener)?.also { fillInfo ->
            manager.handler.getAdapter(fillInfo.network, fillInfo.type)
                ?.let { it as? InterstitialAdapter }
                ?.showAd(
                    fillInfo.adId,
                    fillInfo.options as AdOptions.Interstitial,
                    activity,
                    InterstitialAdapter2(
                        fillInfo,
                        listener,
                        manager.handler.reportManager
                    )
                )
        }
    }

}
