/*
 * Plugs the older Tapsell SDK into mediation as the Legacy network. The mediator builds an empty
 * LegacyComponent, then calls initialize with the network's config. Initialization starts the
 * older SDK on the UI executor and reports success with a registry that maps five ad types to
 * their adapters.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier_Provider
import ir.tapsell.sdk.Tapsell

/** The legacy network's component, registered with TapsellInternals; it holds nothing else. */
internal interface LegacyComponent : AdapterComponent

/**
 * The legacy network's adapter initializer: once the mediator names the network in its enabled
 * configs, initializes the older Tapsell SDK with the network's app key and hands the SDK one
 * adapter per ad type.
 */
internal class LegacyAdapter : AdapterInitializer<LegacyComponent>() {
    /**
     * This name is also the key that initialize files the adapter registry under.
     */
    override val adNetwork: AdNetwork.Name = AdNetwork.Name.Legacy

    override val componentType: Class<LegacyComponent> = LegacyComponent::class.java

    override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): LegacyComponent =
        object : LegacyComponent {}

    override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        // Using the application context stops every adapter built below from holding the activity
        // or other short-lived context that was passed in.
        val appContext = context.applicationContext
        // The SDK's initialize call and the listener call run in order inside this one block, so
        // success is reported only after the older SDK has been initialized.
        uiExecutor {
            Tlog.debug(AdapterLogTags.TAG, "initialize")
            Tapsell.initialize(appContext, config.key)
            // The native adapter gets a banner provider, a video adapter watching the app's
            // lifecycle and the context. Every other type gets only the context.
            listener.onSuccess(
                AdapterRegistry.for_(adNetwork)
                    .withType(AdType.INTERSTITIAL, LegacyInterstitialAdapter(appContext))
                    .withType(AdType.REWARDED, LegacyRewardedAdapter(appContext))
                    .withType(AdType.BANNER, LegacyBannerAdapter(appContext))
                    .withType(
                        AdType.NATIVE,
                        LegacyNativeAdapter(
                            NativeBannerProvider(),
                            NativeVideoAdapter(AppLifecycleNotifier_Provider.get()),
                            appContext
                        )
                    )
                    .withType(AdType.PRE_ROLL, ImaPreRollAdapter(appContext))
            )
        }
    }
}
