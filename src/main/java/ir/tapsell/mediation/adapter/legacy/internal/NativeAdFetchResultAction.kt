/*
 * Handles one result of a batched native banner load. It takes the first pending request id,
 * stores non-null ad info under it and reports success, or reports failure when the info is null.
 * In both cases it then schedules that id's release on the CPU executor, and when no id is pending
 * it does nothing.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class NativeAdFetchResultAction(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val adInfo: String?,
    private val zoneId: String
) : () -> Unit {
    override fun invoke() {
        // Each result of a multiple-ads request is matched to the first pending request id
        provider.pendingIds.firstOrNull()?.let { requestId ->
            if (adInfo != null) {
                // The zone id is stored with the info because NativeBannerProvider.showBanner
                // binds the ad to that zone.
                provider.adInfos[requestId] = NativeAdInfo(zoneId, adInfo)
                listener.onSuccess(requestId, emptyMap())
                cpuExecutor(
                    ReleaseAdAction(
                        provider,
                        requestId
                    )
                )
            } else {
                listener.onFailure(requestId, "Ad id is null", emptyMap())
                cpuExecutor(
                    ReleaseAdAction(
                        provider,
                        requestId
                    )
                )
            }
        }
    }
}

internal typealias NativeAdsLoadedAction = NativeAdFetchResultAction
