/*
 * Base class for an ad network's adapter initializer, run in two phases. preInitialize fetches the
 * core and mediator components, and it throws if either is absent. It then builds this network's
 * component, records the network as registered, and registers the component under the network's
 * name. postInitialize waits for the mediator lifecycle and, if an enabled config names this
 * network, calls the subclass's initialize with a callback that carries the config's timeout.
 * preInitialize must run first, because postInitialize reads the fields it sets.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.internal.AdNetworkRegistry
import ir.tapsell.mediation.core.LogTag as CoreLogTag

internal abstract class AdapterInitializer<T : AdapterComponent> : TapsellComponentInitializer() {
    abstract val adNetwork: AdNetwork.Name
    abstract val componentType: Class<T>
    /**
     * Set in preInitialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: T
    /**
     * Set in preInitialize and read later by postInitialize and by the init callback to reach the
     * adapter provider.
     */
    lateinit var mediatorComponent: MediatorComponent

    abstract fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): T

    abstract fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    )

    @Throws(ComponentNotAvailableException::class)
    override fun preInitialize(context: Context) {
        val registry = TapsellInternals
        val coreComponent = registry.getComponent(
            CoreComponent::class.java
        ) ?: throw ComponentNotAvailableException("Core")
        val mediatorComponent = registry.getComponent(
            MediatorComponent::class.java
        ) ?: throw ComponentNotAvailableException("Mediator")
        this.mediatorComponent = mediatorComponent
        this.component = buildComponent(coreComponent, mediatorComponent)
        // If buildComponent throws, the network is neither added to the registered set nor
        // registered as a component.
        AdNetworkRegistry.registeredAdNetworks.add(adNetwork)
        registry.registerComponent(adNetwork.name, componentType, this.component)
    }

    override fun postInitialize(context: Context) {
        // The adapter is initialized only once the mediator itself is ready
        mediatorComponent.mediatorLifecycle().initialized.wait {
            // Only the first enabled config whose name matches is used. If none matches,
            // initialize is never called and no callback or timeout is created.
            val config = mediatorComponent.adNetworkConfigProvider().enabledConfigs
                .firstOrNull { config ->
                    config.name == adNetwork
                }
            if (config != null) {
                Tlog.trace(
                    LogTag.T_MEDIATOR,
                    LogTag.T_ADAPTER,
                    CoreLogTag.T_INIT,
                    "Requesting for adNetwork adapter initialization.",
                    "AdNetwork" to adNetwork
                )
                // The callback's timeout starts when the callback is constructed here, so it also
                // covers the time spent inside initialize.
                initialize(
                    context,
                    config,
                    AdapterInitCallback(
                        this,
                        config.timeout
                    )
                )
            }
        }
    }
}
