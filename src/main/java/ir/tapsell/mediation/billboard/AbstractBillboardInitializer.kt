package ir.tapsell.mediation.billboard

import android.content.Context
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import ir.tapsell.mediation.billboard.internal.AdActionsHolder
import ir.tapsell.mediation.billboard.internal.AdEventsProvider
import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdRegistryProvider
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.AdStateRegistry
import ir.tapsell.mediation.billboard.internal.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BillboardComponentHolder
import ir.tapsell.mediation.billboard.internal.BillboardComponentImpl
import ir.tapsell.mediation.billboard.internal.ColorAdapterFactory
import ir.tapsell.mediation.billboard.internal.CoreComponentHolder
import ir.tapsell.mediation.billboard.internal.ElementSubjectsHolder
import ir.tapsell.mediation.billboard.internal.JsonTypeRegistrar
import ir.tapsell.mediation.billboard.internal.BillboardConfig
import ir.tapsell.mediation.billboard.internal.BillboardConfigHolder
import ir.tapsell.mediation.billboard.internal.BillboardUpdaterProvider
import ir.tapsell.mediation.billboard.internal.UserIdChangeAction
import ir.tapsell.mediation.billboard.internal.ImpressionCallback
import ir.tapsell.mediation.billboard.internal.ImpressionTracker
import ir.tapsell.mediation.billboard.internal.OnboardAdContext
import ir.tapsell.mediation.billboard.internal.RewardStateHolder
import ir.tapsell.mediation.billboard.internal.RewardTrigger
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.billboard.internal.TimingProviderHolder
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent

/**
 * The billboard network's adapter initializer: registers the billboard component, and once the
 * mediator names the network in its enabled configs, teaches Moshi the billboard JSON types,
 * starts the parts that listen on the ad bus and hands the adapter registry to the SDK.
 */
internal abstract class AbstractBillboardInitializer : AdapterInitializer<BillboardComponent>() {
    override val adNetwork: AdNetwork.Name = AdNetwork.Name.Tapsell

    override val componentType: Class<BillboardComponent> = BillboardComponent::class.java

    abstract fun createAdapterRegistry(): AdapterRegistry

    override fun buildComponent(core: CoreComponent, mediator: MediatorComponent): BillboardComponent =
        BillboardComponentImpl().also { BillboardComponentHolder.instance = it }

    override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        val core = CoreComponentHolder.coreComponent
        core.tapsellMoshi().enhance {
            JsonTypeRegistrar(this)
            add(ColorAdapterFactory())
        }
        val notifier = AdActionsHolder.instance
            ?: AdStateNotifier().also { AdActionsHolder.instance = it }
        val registry = AdRegistryProvider.instance
            ?: AdRegistry().also { AdRegistryProvider.instance = it }
        // The event store listens before the onboard ad context, so a destroyed ad is still
        // registered when its closure event is made.
        AdEventsProvider.provide()
        // The reward is checked on each page dismiss, before the dismiss moves on or ends the ad.
        notifier.pageDismissRelay.justDo(onNext = RewardTrigger(RewardStateHolder(notifier, registry)))
        OnboardAdContext(context.applicationContext, notifier, registry)
        // After the ad context, so a destroyed ad's elements report their end (closure callbacks)
        // before the element relays are dropped.
        val elementRegistry = ElementSubjectsHolder.registry
            ?: AdStateRegistry(notifier).also { ElementSubjectsHolder.registry = it }
        // After the ad context, so a shown ad is drawn before its first on-screen check.
        val billboardConfig = BillboardConfigHolder.instance
            ?: BillboardConfig(core.tapsellStorage(), core.tapsellMoshi()).also { BillboardConfigHolder.instance = it }
        notifier.showInitRelay.justDo(
            onNext = ImpressionCallback(ImpressionTracker(context.applicationContext, notifier, registry, billboardConfig))
        )
        AdCallbackHandler(
            notifier,
            elementRegistry,
            registry,
            TimingProviderHolder.provide(),
            core.taskScheduler()
        )
        // The billboard config is fetched once the user id is known (when it changed), and
        // periodically when the config enables it.
        val updater = BillboardUpdaterProvider.provide()
        core.coreLifecycle().waitForUserIdAvailability(UserIdChangeAction(updater))
        updater.scheduleConfigCaptureTaskIfEnabled()
        listener.onSuccess(createAdapterRegistry())
    }
}
