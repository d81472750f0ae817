/*
 * Builds the adapter registry for the billboard ad network, which maps the rewarded, interstitial,
 * banner and native ad types to their adapters. Every adapter and helper is looked up in a
 * holder's instance field and is built only when that field is null. Because the builders call one
 * another, whichever adapter is built first also creates the request courier, state registrar and
 * state notifier that the others then reuse. The private holder objects at the end keep these
 * instances in mutable fields.
 */
package ir.tapsell.mediation.adapter.billboard

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.billboard.AbstractBillboardInitializer
import ir.tapsell.mediation.billboard.ad.load.AdRequestCache
import ir.tapsell.mediation.billboard.internal.AdActionsHolder
import ir.tapsell.mediation.billboard.internal.AdHolderProvider
import ir.tapsell.mediation.billboard.internal.AdIdRegistry
import ir.tapsell.mediation.billboard.internal.AdLoaderProvider
import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdRegistryProvider
import ir.tapsell.mediation.billboard.internal.AdRequestCourier
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.AdStateRegistrar
import ir.tapsell.mediation.billboard.internal.BannerStoreProvider
import ir.tapsell.mediation.billboard.internal.BillboardBannerAdapter
import ir.tapsell.mediation.billboard.internal.BillboardNativeAdapter
import ir.tapsell.mediation.billboard.internal.BillboardRewardedAdapter
import ir.tapsell.mediation.billboard.internal.NativeAdShowCourier
import ir.tapsell.mediation.billboard.internal.NativeComponentFinder
import ir.tapsell.mediation.billboard.internal.ShowCourierProvider
import ir.tapsell.mediation.billboard.internal.TapsellInterstitialAdapter
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier_Provider

internal class BillboardAdapterInitializer : AbstractBillboardInitializer() {
    /**
     * Adapters are created in the order rewarded, interstitial, banner, native. On a first run,
     * the rewarded call builds the request courier, registrar and notifier, and the other three
     * receive the cached ones.
     */
    override fun createAdapterRegistry(): AdapterRegistry = AdapterRegistry.for_(adNetwork)
        .withType(AdType.REWARDED, rewardedAdapter())
        .withType(AdType.INTERSTITIAL, interstitialAdapter())
        .withType(AdType.BANNER, bannerAdapter())
        .withType(AdType.NATIVE, nativeAdapter())

    // Each dependency is created once and cached in its provider's instance.
    private fun rewardedAdapter(): BillboardRewardedAdapter =
        BillboardRewardedAdapterProvider.instance
            ?: BillboardRewardedAdapter(adRequestCourier(), ShowCourierProvider.provide(), adStateRegistrar())
                .also { BillboardRewardedAdapterProvider.instance = it }

    /**
     * Takes the same argument kinds as the rewarded and banner adapters, so all three share one
     * courier and one registrar.
     */
    private fun interstitialAdapter(): TapsellInterstitialAdapter =
        TapsellInterstitialAdapterProvider.instance
            ?: TapsellInterstitialAdapter(adRequestCourier(), ShowCourierProvider.provide(), adStateRegistrar())
                .also { TapsellInterstitialAdapterProvider.instance = it }

    private fun bannerAdapter(): BillboardBannerAdapter =
        BillboardBannerAdapterProvider.instance
            ?: BillboardBannerAdapter(adRequestCourier(), ShowCourierProvider.provide(), adStateRegistrar())
                .also { BillboardBannerAdapterProvider.instance = it }

    /**
     * Takes its arguments in a different order and uses a native show courier in place of
     * ShowCourierProvider's.
     */
    private fun nativeAdapter(): BillboardNativeAdapter =
        BillboardNativeAdapterProvider.instance
            ?: BillboardNativeAdapter(nativeAdShowCourier(), adStateRegistrar(), adRequestCourier())
                .also { BillboardNativeAdapterProvider.instance = it }

    /**
     * Building the courier also builds the ad cache and id registry if they don't exist yet, on
     * the shared AdRegistry and bus.
     */
    private fun nativeAdShowCourier(): NativeAdShowCourier =
        NativeAdShowCourierProvider.instance
            ?: NativeAdShowCourier(
                adRequestCache(),
                adRegistry(),
                adActionsHolder(),
                NativeComponentFinder(),
                AppLifecycleNotifier_Provider.get()
            ).also { NativeAdShowCourierProvider.instance = it }

    /**
     * Cached in AdHolderProvider.instance. On a first call, the nested calls build the notifier,
     * then the id registry, then this cache.
     */
    private fun adRequestCache(): AdRequestCache =
        AdHolderProvider.instance
            ?: AdRequestCache(adIdRegistry()).also { AdHolderProvider.instance = it }

    /**
     * The id registry listens on the shared bus, so banner sizes are dropped when their ad is
     * destroyed.
     */
    private fun adIdRegistry(): AdIdRegistry =
        BannerStoreProvider.instance
            ?: AdIdRegistry(adActionsHolder()).also { BannerStoreProvider.instance = it }

    /**
     * One courier, built from AdLoaderProvider.provide(), serves all four adapters once cached.
     */
    private fun adRequestCourier(): AdRequestCourier =
        AdRequestCourierProvider.instance
            ?: AdRequestCourier(AdLoaderProvider.provide()).also { AdRequestCourierProvider.instance = it }

    /**
     * Receives the same AdStateNotifier that the id registry and native show courier get from
     * adActionsHolder.
     */
    private fun adStateRegistrar(): AdStateRegistrar =
        AdStateRegistrarProvider.instance
            ?: AdStateRegistrar(adActionsHolder()).also { AdStateRegistrarProvider.instance = it }

    /**
     * The notifier is cached in AdActionsHolder.instance, and every dependent built here receives
     * that one object.
     */
    private fun adActionsHolder(): AdStateNotifier =
        AdActionsHolder.instance
            ?: AdStateNotifier().also { AdActionsHolder.instance = it }

    /**
     * AdRegistry is the root of this graph: it takes no dependencies, and the show couriers all
     * receive this one instance.
     */
    private fun adRegistry(): AdRegistry =
        AdRegistryProvider.instance
            ?: AdRegistry().also { AdRegistryProvider.instance = it }
}

/**
 * Holds the rewarded adapter once built. While this is null, rewardedAdapter constructs and stores
 * a new one.
 */
private object BillboardRewardedAdapterProvider {
    var instance: BillboardRewardedAdapter? = null
}

/**
 * Holds the interstitial adapter. While this is null, interstitialAdapter builds one.
 */
private object TapsellInterstitialAdapterProvider {
    var instance: TapsellInterstitialAdapter? = null
}

/**
 * Holds the banner adapter. While this is null, bannerAdapter builds one.
 */
private object BillboardBannerAdapterProvider {
    var instance: BillboardBannerAdapter? = null
}

/**
 * Holds the native adapter. While this is null, nativeAdapter builds one.
 */
private object BillboardNativeAdapterProvider {
    var instance: BillboardNativeAdapter? = null
}

/**
 * Holds the native show courier, whose construction also fills the cache, id registry and registry
 * holders.
 */
private object NativeAdShowCourierProvider {
    var instance: NativeAdShowCourier? = null
}

/**
 * Holds the request courier shared by all four adapters.
 */
private object AdRequestCourierProvider {
    var instance: AdRequestCourier? = null
}

/**
 * Holds the state registrar shared by all four adapters.
 */
private object AdStateRegistrarProvider {
    var instance: AdStateRegistrar? = null
}
