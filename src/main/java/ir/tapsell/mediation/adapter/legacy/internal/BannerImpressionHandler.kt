/*
 * Reports an impression to the show listener for each value the banner's impression relay passes
 * on, whatever the value.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class BannerImpressionHandler(
    private val banner: AdapterAdStateListener.Banner,
) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        banner.onAdImpression()
    }
}
