/*
 * Shows a rewarded ad when invoked, following the same claim, resolve and show path that
 * AdShowHandler uses for native ads, but with RewardedAdapter. Its (Boolean) -> Unit shape matches
 * the callback that AdShowManager.show takes, and the Boolean argument is ignored.
 */
package ir.tapsell.mediation.ad.show

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter2 as RewardedAdShowListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter

internal class ShowRewardedAction(
    private val manager: AdShowManager,
    private val adId: String,
    private val activity: Activity,
    private val listener: AdStateListener.Rewarded?
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val fillProvider = manager.showHandler
        val fillInfo = fillProvider.takeFillInfo(adId, listener) ?: return
        val adapter =
            fillProvider.getAdapter(
                fillInfo.network,
                fillInfo.type
            ) as? RewardedAdapter
        // When the resolved adapter is not a RewardedAdapter, nothing is shown and the listener is
        // not told, although the fill is already claimed.
        adapter?.showAd(
            fillInfo.adId,
            fillInfo.options as AdOptions.Rewarded,
            activity,
            RewardedAdShowListener(fillInfo, listener, fillProvider.reportManager)
        )
    }
}
