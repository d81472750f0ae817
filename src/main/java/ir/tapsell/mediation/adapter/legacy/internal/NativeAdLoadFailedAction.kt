/*
 * Reports a single native banner request's failure for its own request id, sending a null message
 * as an empty string. It then schedules that id's release on the CPU executor.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class NativeAdLoadFailedAction(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val message: String?
) : () -> Unit {
    override fun invoke() {
        listener.onFailure(requestId, message ?: "", emptyMap())
        cpuExecutor(ReleaseAdAction(provider, requestId))
    }
}
