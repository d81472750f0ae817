/*
 * Asks the Tapsell SDK for a full-screen ad in one zone for one request id.
 * FullScreenRequestListener receives the answer and reports it for that id through the holder and
 * the request listener.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenRequestListener
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.models.SdkPlatformEnum

internal class FullScreenRequestAction(
    private val context: Context,
    private val zoneId: String,
    private val manager: AdShowHolder,
    private val listener: AdNetworkRequestListener,
    private val requestId: String,
) : () -> Unit {
    override fun invoke() {
        Tapsell.requestAd(
            context,
            zoneId,
            TapsellAdRequestOptions().apply {
                // Tags the request as coming from mediation and passes the current platform as
                // mapped by toDevPlatform.
                sdkPlatform = SdkPlatformEnum.MEDIATION
                devPlatform = toDevPlatform(platform())
            },
            FullScreenRequestListener(manager, listener, requestId, zoneId)
        )
    }
}
