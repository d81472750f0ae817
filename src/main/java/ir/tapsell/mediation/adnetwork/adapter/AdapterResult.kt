package ir.tapsell.mediation.adnetwork.adapter

/**
 * What the registry found for an ad network and ad type; error is the reason given to the
 * waterfall when no adapter is available.
 */
internal sealed class AdapterResult(val error: String)

internal object UnknownState : AdapterResult("No adapter was registered for the requested ad type")

internal object PendingState : AdapterResult("Adapter initialization is still pending")

internal object DisabledState : AdapterResult("AdNetwork is not enabled")

/** The registry is the adapter provider that requests and shows look adapters up in. */
internal typealias AdapterProvider = AdapterRegistry2

/** Holds the one adapter registry. */
internal object AdapterRegistryLocator {
    var instance: AdapterProvider? = null
}

internal object AdapterRegistryHolder {
    fun get(): AdapterProvider = AdapterRegistryLocator.instance
        ?: AdapterRegistry2(ir.tapsell.mediation.internal.InternalServiceLocator.get())
            .also { AdapterRegistryLocator.instance = it }
}

internal typealias MediatorAdapterProvider = AdapterRegistryHolder
