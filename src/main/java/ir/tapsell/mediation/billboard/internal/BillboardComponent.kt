package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent

/**
 * The billboard network's component, registered with TapsellInternals: the shared ad event bus
 * and the per-ad back-press and orientation listeners of the full-screen activity.
 */
internal interface BillboardComponent : AdapterComponent {
    fun getController(): BillboardController

    fun getRouter(): AdStateTracker2

    fun getActions(): AdStateNotifier
}
