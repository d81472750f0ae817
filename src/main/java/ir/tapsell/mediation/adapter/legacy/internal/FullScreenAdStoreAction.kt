/*
 * Records a full-screen ad response for one request id. A present ad id is stored in the holder
 * and reported as success, while a null ad id is reported as a failure.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.ad.request.AdNetworkRequestListener

internal class FullScreenAdStoreAction(
    private val adId: String?,
    private val manager: AdShowHolder,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
    private val zoneId: String,
) : () -> Unit {
    override fun invoke() {
        if (adId != null) {
            manager.adsById[requestId] = FullScreenAdInfo(zoneId, adId)
            listener.onSuccess(requestId, emptyList())
        } else {
            listener.onFailure(requestId, "Ad id is null", emptyList())
        }
    }
}
