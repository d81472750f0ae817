/*
 * Sends each native ad request either to the video provider or to the banner provider, and records
 * which one handled each mediation request id so that later destroy and show calls reach the same
 * one. Requests split four ways: video-only or not, and several ids or at most one. Several ids
 * make one batched load, while a single id gets its own load. Every load runs on the UI executor,
 * and videoRequestFlags is the record that destroyAd and showAd read.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannerRequestCallback
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannerRequestsCallback
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class LegacyNativeAdapter(
    private val bannerProvider: NativeBannerProvider,
    private val videoProvider: NativeVideoAdapter,
    private val context: Context
) : NativeAdapter() {
    /**
     * Maps a request id to true for video and false for banner. Entries are written before the
     * load is queued and are never removed here, so reusing an id overwrites its entry.
     */
    private val videoRequestFlags: MutableMap<String, Boolean> = mutableMapOf()

    override fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener,
    ) {
        if (request.videoOnly) {
            if (request.mediationRequestIds.size > 1) {
                // With several video ids, every id is flagged first, and then one
                // LoadNativeAdsAction covers the whole batch.
                request.mediationRequestIds.forEach { requestId -> videoRequestFlags[requestId] = true }
                uiExecutor(
                    LoadNativeAdsAction(
                        videoProvider,
                        request.mediationRequestIds,
                        request.options,
                        activity ?: context,
                        request.zoneId,
                        listener
                    )
                )
            } else {
                // With exactly one id, it gets its own LoadNativeVideoAdAction; an empty id list
                // queues nothing.
                request.mediationRequestIds.forEach { requestId ->
                    videoRequestFlags[requestId] = true
                    uiExecutor(
                        LoadNativeVideoAdAction(
                            videoProvider,
                            request.options,
                            activity ?: context,
                            request.zoneId,
                            listener,
                            requestId
                        )
                    )
                }
            }
        } else {
            if (request.mediationRequestIds.size > 1) {
                request.mediationRequestIds.forEach { requestId -> videoRequestFlags[requestId] = false }
                // The ids join pendingIds inside the UI task, just before the batched SDK call.
                // The batched callbacks then take the first pending id for each result or error,
                // so with ids A and B pending the first result goes to A.
                uiExecutor {
                    bannerProvider.pendingIds.addAll(request.mediationRequestIds)
                    TapsellNativeBannerManager.getMultipleAds(
                        activity ?: context,
                        request.zoneId,
                        request.mediationRequestIds.size,
                        SdkPlatformEnum.MEDIATION,
                        platform().map(),
                        NativeBannerRequestsCallback(bannerProvider, listener, request.zoneId)
                    )
                }
            } else {
                // Single banner ids are not added to pendingIds, because their callback carries
                // the request id directly.
                request.mediationRequestIds.forEach { requestId ->
                    videoRequestFlags[requestId] = false
                    uiExecutor {
                        TapsellNativeBannerManager.getAd(
                            activity ?: context,
                            request.zoneId,
                            SdkPlatformEnum.MEDIATION,
                            platform().map(),
                            NativeBannerRequestCallback(
                                bannerProvider,
                                listener,
                                requestId,
                                request.zoneId
                            )
                        )
                    }
                }
            }
        }
    }

    override fun destroyAd(id: String) {
        // An id that was never flagged counts the same as false, so unknown ids go to the banner
        // provider.
        if (videoRequestFlags[id] == true) {
            videoProvider.destroyAd(id)
        } else {
            bannerProvider.destroyAd(id)
        }
    }

    override fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native,
        activity: Activity,
        listener: AdapterAdStateListener.Native
    ) {
        // Same routing as destroyAd: only an id recorded as video is shown through the video
        // provider.
        if (videoRequestFlags[id] == true) {
            videoProvider.showAd(id, view, activity, listener)
        } else {
            bannerProvider.showAd(id, view, activity, listener)
        }
    }
}
