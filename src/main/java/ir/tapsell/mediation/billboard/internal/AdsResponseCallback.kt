/*
 * Turns a list of ad response models into ad data and passes the whole list to the fetched handler
 * in one call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel

internal class AdsResponseCallback(
    private val handler: AdsFetchedHandler,
    private val manager: BillboardManager,
    private val request: AdRequest,
) : (List<AdResponseModel>) -> Unit {
    override fun invoke(response: List<AdResponseModel>) {
        handler.invoke(
            response.map {
                // The type depends only on the request's subtype, so every item in one response
                // shares it. An empty response passes an empty list.
                AdDataFactory.create(
                    response = it,
                    type = when (request) {
                        is AdRequest.Banner -> AdType.BANNER
                        is AdRequest.Interstitial -> AdType.INTERSTITIAL
                        is AdRequest.Native -> AdType.NATIVE
                        is AdRequest.PreRoll -> AdType.PRE_ROLL
                        is AdRequest.Rewarded -> AdType.REWARDED
                    },
                )
            }
        )
    }
}
