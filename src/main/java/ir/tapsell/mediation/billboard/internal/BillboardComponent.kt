package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent

/**
 * The billboard network's component, registered with TapsellInternals: the shared ad event bus
 * and the per-ad back-press and orientation listeners of the full-screen activity.
 */
internal interface BillboardComponent : TapsellModuleComponent {
    fun getController(): BillboardController

    fun getRouter(): AdStateTracker2

    fun getActions(): AdStateNotifier
}
