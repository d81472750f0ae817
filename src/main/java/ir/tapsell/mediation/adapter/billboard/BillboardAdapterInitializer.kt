package ir.tapsell.mediation.adapter.billboard

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.billboard.AbstractBillboardInitializer
import ir.tapsell.mediation.billboard.ad.load.AdLoadCache
import ir.tapsell.mediation.billboard.internal.AdActionsHolder
import ir.tapsell.mediation.billboard.internal.AdActionsHolder
import ir.tapsell.mediation.billboard.internal.AdIdRegistry
import ir.tapsell.mediation.billboard.internal.AdIdRegistryProvider
import ir.tapsell.mediation.billboard.internal.AdLoadCacheProvider
import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdRegistryProvider
import ir.tapsell.mediation.billboard.internal.AdRequestCourier
import ir.tapsell.mediation.billboard.internal.AdRequestCourierProvider
import ir.tapsell.mediation.billboard.internal.BillboardApiProvider
import ir.tapsell.mediation.billboard.internal.BillboardBannerAdapter
import ir.tapsell.mediation.billboard.internal.BillboardBannerAdapterProvider
import ir.tapsell.mediation.billboard.internal.BillboardInterstitialAdapter
import ir.tapsell.mediation.billboard.internal.BillboardInterstitialAdapterProvider
import ir.tapsell.mediation.billboard.internal.BillboardNativeAdapter
import ir.tapsell.mediation.billboard.internal.BillboardNativeAdapterProvider
import ir.tapsell.mediation.billboard.internal.BillboardRewardedAdapter
import ir.tapsell.mediation.billboard.internal.BillboardRewardedAdapterProvider
import ir.tapsell.mediation.billboard.internal.NativeAdLoader
import ir.tapsell.mediation.billboard.internal.NativeAdLoaderProvider
import ir.tapsell.mediation.billboard.internal.NativeAdStateManager
import ir.tapsell.mediation.billboard.internal.NativeAdStateManagerProvider
import ir.tapsell.mediation.billboard.internal.NativeComponentFinder
import ir.tapsell.mediation.billboard.internal.NativeComponentFinderProvider
import ir.tapsell.mediation.billboard.internal.ShowCourierProvider
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier_Provider

class BillboardAdapterInitializer : AbstractBillboardInitializer() {
    /**
     * Registers one adapter per ad type for this network. rewardedAdapter() runs first, so it
     * creates the shared courier, actions holder and registry; the other three adapters get those
     * same cached instances.
     */
    override fun createAdapterRegistry(): AdapterRegistry = AdapterRegistry.for_(adNetwork)
        .withType(AdType.REWARDED, rewardedAdapter())
        .withType(AdType.INTERSTITIAL, interstitialAdapter())
        .withType(AdType.BANNER, bannerAdapter())
        .withType(AdType.NATIVE, nativeAdapter())

    // Each dependency is created once and cached in its provider's instance.
    private fun rewardedAdapter(): BillboardRewardedAdapter =
        BillboardRewardedAdapterProvider.instance
            ?: BillboardRewardedAdapter(adRequestCourier(), ShowCourierProvider.provide(), adActionsHolder())
                .also { BillboardRewardedAdapterProvider.instance = it }

    private fun interstitialAdapter(): BillboardInterstitialAdapter =
        BillboardInterstitialAdapterProvider.instance
            ?: BillboardInterstitialAdapter(adRequestCourier(), ShowCourierProvider.provide(), adActionsHolder())
                .also { BillboardInterstitialAdapterProvider.instance = it }

    private fun bannerAdapter(): BillboardBannerAdapter =
        BillboardBannerAdapterProvider.instance
            ?: BillboardBannerAdapter(adRequestCourier(), ShowCourierProvider.provide(), adActionsHolder())
                .also { BillboardBannerAdapterProvider.instance = it }

    private fun nativeAdapter(): BillboardNativeAdapter =
        BillboardNativeAdapterProvider.instance
            ?: BillboardNativeAdapter(nativeAdLoader(), adActionsHolder(), adRequestCourier())
                .also { BillboardNativeAdapterProvider.instance = it }

    /**
     * Building the loader also builds the ad cache, id registry, component finder and state
     * manager if they don't exist yet, all on the shared AdRegistry.
     */
    private fun nativeAdLoader(): NativeAdLoader =
        NativeAdLoaderProvider.instance
            ?: NativeAdLoader(
                adLoadCache(),
                nativeComponentFinder(),
                adRegistry(),
                nativeAdStateManager(),
                AppLifecycleNotifier_Provider.get()
            ).also { NativeAdLoaderProvider.instance = it }

    private fun adLoadCache(): AdLoadCache =
        AdLoadCacheProvider.instance
            ?: AdLoadCache(adIdRegistry()).also { AdLoadCacheProvider.instance = it }

    /**
     * The id registry wraps the shared AdRegistry, so the load cache and the actions holder end up
     * on the same registry instance.
     */
    private fun adIdRegistry(): AdIdRegistry =
        AdIdRegistryProvider.instance
            ?: AdIdRegistry(adRegistry()).also { AdIdRegistryProvider.instance = it }

    private fun nativeComponentFinder(): NativeComponentFinder =
        NativeComponentFinderProvider.instance
            ?: NativeComponentFinder().also { NativeComponentFinderProvider.instance = it }

    private fun nativeAdStateManager(): NativeAdStateManager =
        NativeAdStateManagerProvider.instance
            ?: NativeAdStateManager().also { NativeAdStateManagerProvider.instance = it }

    /**
     * One courier, built from BillboardApiProvider.get(), serves all four adapters once cached.
     */
    private fun adRequestCourier(): AdRequestCourier =
        AdRequestCourierProvider.instance
            ?: AdRequestCourier(BillboardApiProvider.get()).also { AdRequestCourierProvider.instance = it }

    private fun adActionsHolder(): AdActionsHolder =
        AdActionsHolder.instance
            ?: AdActionsHolder(adRegistry()).also { AdActionsHolder.instance = it }

    /**
     * AdRegistry is the root of this graph: it takes no dependencies, and the id registry, actions
     * holder and native loader all receive this one instance.
     */
    private fun adRegistry(): AdRegistry =
        AdRegistryProvider.instance
            ?: AdRegistry().also { AdRegistryProvider.instance = it }
}
