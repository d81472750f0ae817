/*
 * A (Boolean) -> Unit callback that prepares a native ad container and starts showing the ad,
 * ignoring the success flag. It does not look up fill info itself. If the container has children,
 * it logs a warning and submits a clearing action to uiExecutor. It then submits an action that
 * inflates the native template into the container, with a ShowNativeAction for adId passed along.
 * Both actions go through uiExecutor, the clearing first.
 */
package ir.tapsell.mediation.ad.show

import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.views.ntv.InflateNativeAdTemplateAction
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.uiExecutor

internal class ShowNative(
    private val manager: AdShowManager,
    private val container: NativeAdViewContainer,
    private val adId: String,
    private val activity: Activity,
    private val listener: AdStateListener.Native?,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // The container must start empty so the inflated template is its only content.
        if (container.childCount > 0) {
            Log.w(
                LogTag.T_TAPSELL,
                "Provided ad container cannot contain any child views. The views will be removed."
            )
            uiExecutor(ClearContainerAction(container))
        }
        // The handler's inflater is passed along with the container and the ShowNativeAction that
        // the inflate action receives.
        manager.handler.nativeLayoutInflater.also { inflater2 ->
            uiExecutor(
                InflateNativeAdTemplateAction(
                    inflater2,
                    container,
                    ShowNativeAction(
                        manager.handler,
                        adId,
                        activity,
                        listener,
                    )
                )
            )
        }
    }

}
