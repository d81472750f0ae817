/*
 * A (Boolean) -> Unit callback that shows a filled app-open ad in the given activity, ignoring the
 * success flag. It looks up the fill info for adId through the manager's handler and finds the
 * adapter for the fill's network and type. showAd is called only if that adapter is an
 * AppOpenAdapter, with events sent to the listener through an AppOpenAdapterListener that also
 * reports.
 */
package ir.tapsell.mediation.ad.show

import android.app.Activity
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapterListener

internal class ShowAppOpen(
    private val manager: AdShowManager,
    private val adId: String,
    private val activity: Activity,
    private val listener: AdStateListener.AppOpen?,
) : (Boolean) -> Unit {
    /**
     * A missing fill info or adapter ends the call silently; a null listener is passed on as is.
     */
    override fun invoke(success: Boolean) {
        // The fill of an app-open ad holds app-open options; the adapter takes them as such.
        manager.handler.getFillInfo(adId, listener)?.also { fillInfo ->
            manager.handler.getAdapter(fillInfo.network, fillInfo.type)
                ?.let { it as? AppOpenAdapter }
                ?.showAd(
                    fillInfo.adId,
                    fillInfo.options as AdOptions.AppOpen,
                    activity,
                    AppOpenAdapterListener(
                        fillInfo,
                        listener,
                        manager.handler.reportManager
                    )
                )
        }
    }
}
