/*
 * Keeps the loaded full-screen ads of one ad type, keyed by id, and starts showing them. show
 * looks up the id and hands a ShowAdAction to uiExecutor, passing this holder along so later
 * callbacks can read its adType.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.uiExecutor

internal class AdShowHolder(
    val adType: AdType,
) {
    /**
     * Entries are added elsewhere; show only reads this map, and an id with no entry makes it
     * throw.
     */
    val adsById = mutableMapOf<String, FullScreenAdInfo>()

    fun show(
        activity: Activity,
        id: String,
        adStateListener: AdapterAdStateListener.ClosableAdStateListener
    ) {
        // An unknown id throws AdNotFoundException naming the Legacy network, this holder's type
        // and the id, and nothing is queued.
        adsById[id]?.let { loadedAd ->
            uiExecutor(ShowAdAction(activity, loadedAd, adStateListener, this))
        } ?: throw AdNotFoundException(AdNetwork.Name.Legacy, adType, id)
    }

    /**
     * Same behaviour as show, including the exception for an unknown id.
     */
    fun showAd(
        activity: Activity,
        id: String,
        adStateListener: AdapterAdStateListener.ClosableAdStateListener
    ) = show(activity, id, adStateListener)
}
