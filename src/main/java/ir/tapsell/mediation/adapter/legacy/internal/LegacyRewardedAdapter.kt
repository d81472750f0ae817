/*
 * Adapts Tapsell full-screen ads to the mediation rewarded interface through one AdShowHolder
 * created for the REWARDED type. requestNewAd schedules one FullScreenRequestAction per mediation
 * request id, and successful responses are stored in that holder by request id. showAd then hands
 * the id and listener to the holder to display.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.core.internal.uiExecutor

internal class LegacyRewardedAdapter(private val context: Context) : RewardedAdapter() {
    /**
     * The REWARDED type also makes ClosableCloseAction skip its close report for these ads.
     */
    private val fullScreenManager = AdShowHolder(
        AdType.REWARDED
    )

    override fun requestNewAd(
        request: AdapterRequest.Rewarded,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        // Without an activity, the adapter's context is used for each request.
        request.mediationRequestIds.forEach { requestId ->
            uiExecutor(
                FullScreenRequestAction(
                    activity ?: context,
                    request.zoneId,
                    fullScreenManager,
                    listener,
                    requestId
                )
            )
        }
    }

    override fun showAd(
        id: String,
        rewarded: AdOptions.Rewarded,
        activity: Activity,
        listener: AdapterAdStateListener.Rewarded,
    ) {
        fullScreenManager.showAd(activity, id, listener)
    }

}
