/*
 * Bundles the cache, registry, state notifier, element finder and app lifecycle notifier that the
 * native actions reach through the adapter.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequestCache
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

internal class NativeAdShowCourier(
    internal val adsHolder: AdRequestCache,
    internal val onboardAdsHolder: AdRegistry,
    internal val stateNotifier: AdStateNotifier,
    internal val nativeAdResolver: NativeComponentFinder,
    internal val appLifecycleNotifier: AppLifecycleNotifier,
)
