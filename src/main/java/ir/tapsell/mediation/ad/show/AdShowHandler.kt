/*
 * Hands out each filled ad at most once and shows native ads through the adapter registered for
 * the ad's network and type. A show first claims the fill with takeFillInfo, which records the id
 * in shownAdIds. It then resolves the adapter with getAdapter and passes the fill's options and a
 * listener wrapper that carries the report manager. The shown-id list lives as long as the
 * handler, so this handler never shows a claimed id again.
 */
package ir.tapsell.mediation.ad.show

import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdFillStore
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.views.ntv.ContextHolder
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AdapterProvider
import ir.tapsell.mediation.adnetwork.adapter.AvailableState
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter2 as NativeAdShowListener
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.report.AdReportManager

internal class AdShowHandler(
    private val adStateHolder: AdFillStore,
    private val adapterProvider: AdapterProvider,
    val nativeLayoutInflater: ContextHolder,
    val reportManager: AdReportManager
) {

    /**
     * Ids already claimed; nothing here removes entries, so the list grows by one per shown ad.
     */
    private val shownAdIds = mutableListOf<String>()

    fun showNative(
        adId: String,
        view: NativeAdView,
        activity: Activity,
        listener: AdStateListener.Native?
    ) {
        val fillInfo = takeFillInfo(adId, listener) ?: return
        val adapter =
            getAdapter(
                fillInfo.network,
                fillInfo.type
            ) as? NativeAdapter
        // If the adapter is null or not a NativeAdapter, this does nothing and never calls the
        // listener, even though the id is already marked as shown.
        adapter?.showAd(
            fillInfo.adId,
            view,
            fillInfo.options as AdOptions.Native,
            activity,
            NativeAdShowListener(
                fillInfo,
                listener,
                reportManager
            )
        )
    }

    fun takeFillInfo(adId: String, listener: AdListener?): AdFillInfo? {
        // A repeated id reports failure to the listener, while an unknown id below only logs and
        // leaves the listener uncalled.
        return if (adId in shownAdIds) {
            listener?.onAdFailed("The ad has already been shown.")
            null
        } else {
            // The id is recorded only when a fill exists, so a call with an invalid id does not
            // block a later show for that id.
            adStateHolder.adsById[adId]?.also {
                shownAdIds.add(adId)
            } ?: run {
                Log.e(LogTag.T_TAPSELL, "Show ad was invoked with an invalid ad id.")
                return null
            }
        }
    }

    fun getAdapter(network: AdNetwork.Name, type: AdType): Adapter {
        val adapterState = adapterProvider.resolve(network, type)
        if (adapterState is AvailableState) {
            return adapterState.adapter
        }
        // Any state other than AvailableState ends in this exception, and showNative does not
        // catch it.
        throw TapsellException("Internal Error occurred in Tapsell trying to show an ad with type: $type")
    }

    /** The names the Show* callbacks and Destroy* tasks use. */
    val adFillStore: AdFillStore
        get() = adStateHolder

    fun getFillInfo(adId: String, listener: AdListener?): AdFillInfo? = takeFillInfo(adId, listener)

    fun showNativeInView(adId: String, view: NativeAdView, activity: Activity, listener: AdStateListener.Native?) =
        showNative(adId, view, activity, listener)
}
