/*
 * Groups the context, ad cache, onboard registry and state notifier that
 * BillboardRewardedAdapter.showAd uses.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.billboard.ad.load.AdRequestCache

internal class ShowCourier(
    val context: Context,
    val adsHolder: AdRequestCache,
    val onboardAdsHolder: AdRegistry,
    val stateNotifier: AdStateNotifier,
)
