/*
 * Reports a click to the show listener for each value the banner's click relay passes on, whatever
 * the value.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

class BannerClickHandler(private val banner: AdapterAdStateListener.Banner) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        banner.onAdClicked()
    }
}
