/*
 * Turns an ad response into AdData, typed by the kind of request that produced it, and passes the
 * result to the forwarder.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel

internal class ResponseAdHandler(
    private val forwarder: EventForwarder,
    private val manager: BillboardManager,
    private val request: AdRequest,
) : (AdResponseModel) -> Unit {

    override fun invoke(response: AdResponseModel) {
        // Each listed AdRequest subtype maps to the AdType of the same name, so a Banner request
        // yields AdType.BANNER.
        val type = when (request) {
            is AdRequest.PreRoll -> AdType.PRE_ROLL
            is AdRequest.Rewarded -> AdType.REWARDED
            is AdRequest.Banner -> AdType.BANNER
            is AdRequest.Interstitial -> AdType.INTERSTITIAL
            is AdRequest.Native -> AdType.NATIVE
        }
        forwarder(AdDataFactory.create(response, type))
    }
}
