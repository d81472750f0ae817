package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponentDescriptor
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.ComponentDescriptor

/**
 * The ad network adapter modules the mediator starts after itself: each names its initializer and
 * the class that asks the network for the user's consent. A module whose class is absent is
 * skipped at start.
 */
internal object MediatorSubComponents {
    val DESCRIPTORS: List<ComponentDescriptor> = listOf(
        AdapterComponentDescriptor(
            AdNetwork.Name.Tapsell.name,
            "ir.tapsell.mediation.adapter.billboard.BillboardAdapterInitializer",
            listOf(TapsellInternals.CORE, TapsellInternals.MEDIATOR),
            null,
        ),
        AdapterComponentDescriptor(
            AdNetwork.Name.Legacy.name,
            "ir.tapsell.mediation.adapter.legacy.internal.LegacyAdapter",
            listOf(TapsellInternals.CORE, TapsellInternals.MEDIATOR),
            "ir.tapsell.mediation.adapter.legacy.gdpr.LegacyGdprManager",
        ),
    )
}

/** The adapter modules whose consent is asked for when the user's consent changes. */
internal object ComponentRegistry {
    val components: List<ComponentDescriptor> get() = MediatorSubComponents.DESCRIPTORS
}
