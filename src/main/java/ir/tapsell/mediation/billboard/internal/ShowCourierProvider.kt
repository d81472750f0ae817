/*
 * Builds one ShowCourier and keeps it, so every later provide() returns that object. Each
 * dependency is taken from its holder when set; otherwise it is created and stored back. The
 * AdStateNotifier comes first because both the AdIdRegistry and the ShowCourier are built on it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequestCache

import ir.tapsell.mediation.core.utils.common.di.Provider

internal object ShowCourierProvider : Provider<ShowCourier> {
    private var instance: ShowCourier? = null

    override fun provide(): ShowCourier {
        // After the first build nothing below runs again, so changes to the holders no longer
        // reach the courier.
        instance?.let { return it }
        // The core component must already be set in CoreComponentHolder when this runs.
        val context = CoreComponentHolder.coreComponent.context()
        // Dependencies are created once and kept in their own holders
        val adActionsHolder = AdActionsHolder.instance
            ?: AdStateNotifier().also { AdActionsHolder.instance = it }
        // When AdHolderProvider already holds a cache, BannerStoreProvider is neither read nor
        // filled here.
        val adsHolder = AdHolderProvider.instance ?: AdRequestCache(
            BannerStoreProvider.instance
                ?: AdIdRegistry(adActionsHolder).also { BannerStoreProvider.instance = it }
        ).also { AdHolderProvider.instance = it }
        val onboardAdsHolder = AdRegistryProvider.instance
            ?: AdRegistry().also { AdRegistryProvider.instance = it }
        return ShowCourier(
            context,
            adsHolder,
            onboardAdsHolder,
            adActionsHolder
        ).also { instance = it }
    }
}
