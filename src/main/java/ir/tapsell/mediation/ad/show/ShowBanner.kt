/*
 * A (Boolean) -> Unit callback that shows a filled banner ad inside a given container, ignoring
 * the success flag. It first makes sure the container is empty: if it has children, a warning is
 * logged and the clearing is handed to uiExecutor. It then looks up the fill info for adId, finds
 * the adapter for the fill's network and type, and calls showAd on it as a BannerAdapter. Events
 * go to the listener through a BannerAdapterListener that also holds the report manager.
 */
package ir.tapsell.mediation.ad.show

import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapterListener
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.uiExecutor

internal class ShowBanner(
    private val manager: AdShowManager,
    private val container: BannerContainer,
    private val adId: String,
    private val activity: Activity,
    private val listener: AdStateListener.Banner?,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The container must start empty; existing children are removed rather than kept beside
        // the banner.
        if (container.childCount > 0) {
            Log.w(
                LogTag.T_TAPSELL,
                "Provided ad container cannot contain any child views. The views will be removed."
            )
            // The removal goes through uiExecutor instead of being done inline here, while the
            // lookup below runs straight after on this thread.
            uiExecutor(ClearContainerAction(container))
        }
        // No fill info, no adapter, or a non-BannerAdapter means nothing is shown. Mismatched
        // options are not expected: a banner fill holds banner options.
        manager.handler.getFillInfo(adId, listener)?.also { fillInfo ->
            manager.handler.getAdapter(fillInfo.network, fillInfo.type)
                ?.let { it as? BannerAdapter }
                ?.showAd(
                    fillInfo.adId,
                    container,
                    fillInfo.options as AdOptions.Banner,
                    activity,
                    BannerAdapterListener(
                        fillInfo,
                        listener,
                        manager.handler.reportManager
                    )
                )
        }
    }
}
