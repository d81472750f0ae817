/*
 * Reports a failed batched native banner load against the provider's first pending request id,
 * with a null message sent as an empty string. It then schedules that id's release on the CPU
 * executor. When no id is pending, it does nothing.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class NativeAdErrorAction(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val message: String?
) : () -> Unit {
    override fun invoke() {
        provider.pendingIds.firstOrNull()?.let { requestId ->
            listener.onFailure(
                requestId,
                message ?: "",
                emptyMap()
            )
            cpuExecutor(ReleaseAdAction(provider, requestId))
        }
    }
}

internal typealias NativeAdsLoadFailedAction = NativeAdErrorAction
