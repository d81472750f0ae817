/*
 * No-argument action that asks the Tapsell SDK to show a loaded ad by its zone id and ad id, with
 * default show options. The SDK's show events go to an AdShowCallback built from the listener and
 * the holder.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity

import ir.tapsell.mediation.adapter.legacy.adaptation.AdShowCallback
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellShowOptions

internal class ShowAdAction(
    val activity: Activity,
    val loadedAd: FullScreenAdInfo,
    val adStateListener: AdapterAdStateListener.ClosableAdStateListener,
    val holder: AdShowHolder
): () -> Unit {
    override fun invoke() {
        Tapsell.showAd(
            activity,
            loadedAd.zoneId,
            loadedAd.adId,
            TapsellShowOptions(),
            AdShowCallback(adStateListener, holder)
        )
    }
}
