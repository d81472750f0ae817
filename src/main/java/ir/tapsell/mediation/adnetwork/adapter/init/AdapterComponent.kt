package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent
import ir.tapsell.mediation.core.utils.common.Time

/**
 * An ad network adapter module's component, registered under the network's name.
 */
interface AdapterComponent : TapsellModuleComponent

/**
 * Told by an ad network whether its initialization succeeded, with the adapters it serves, or
 * failed.
 */
interface AdNetworkInitializationListener {
    fun onSuccess(registry: AdapterRegistry)

    fun onFailure(message: String)
}

/**
 * The initialization listener handed to one adapter initializer; its timeout starts when it is
 * built.
 */
internal class AdapterInitCallback(
    val initializer: AdapterInitializer<*>,
    timeout: Time
) : AdNetworkInitCallback(timeout)
