/*
 * Handles one single-request native banner result. Non-null info is stored with its zone under the
 * request id and reported as success, while null info is reported as failure.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class NativeAdLoadedAction(
    private val info: String?,
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val zoneId: String
) : () -> Unit {
    override fun invoke() {
        if (info != null) {
            provider.adInfos[requestId] = NativeAdInfo(zoneId, info)
            listener.onSuccess(requestId, emptyMap())
        } else {
            listener.onFailure(requestId, "Ad id is null", emptyMap())
            // Only the failure path schedules a release; on success the id's adInfos entry is left
            // in place for a later show.
            cpuExecutor(ReleaseAdAction(provider, requestId))
        }
    }
}
