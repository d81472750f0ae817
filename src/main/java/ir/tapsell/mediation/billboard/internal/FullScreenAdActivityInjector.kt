/*
 * Fills the full-screen ad activity's fields from shared holders. Each holder's instance is
 * created on first use and reused after that.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.core.utils.common.di.FieldsInjector

internal object FullScreenAdActivityInjector : FieldsInjector {
    fun inject(fullScreenAdActivity: FullScreenAdActivity) {
        fullScreenAdActivity.onboardAdsHolder = AdRegistryProvider
            .let { holder ->
                holder.instance = holder.instance ?: AdRegistry()
                holder
            }
            .instance!!
        // This must run before the two notifiers below, because both read AdActionsHolder.instance
        // with !!.
        fullScreenAdActivity.stateHolder = AdActionsHolder.let { holder ->
            holder.instance = holder.instance ?: AdStateNotifier()
            holder
        }.instance!!
        // When the notifiers are created here, both wrap the same AdStateNotifier that was just
        // assigned to stateHolder.
        fullScreenAdActivity.backButtonClickNotifier =
            BillboardControllerHolder.let { holder ->
                holder.instance = holder.instance ?:
                        BillboardController(
                            AdActionsHolder.instance!!
                        )
                holder
            }.instance!!
        fullScreenAdActivity.orientationChangeNotifier =
            BillboardRouterHolder.let { holder ->
                holder.instance = holder.instance ?:
                        AdStateTracker2(
                            AdActionsHolder.instance!!
                        )
                holder
            }.instance!!
    }
}
