package ir.tapsell.mediation.di

import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.di.CoreComponentProvider

/**
 * Gives the mediator's holders the core component that CoreInitializer registered.
 */
internal object ComponentLocator {
    val coreComponent: CoreComponent
        get() = CoreComponentProvider.instance
}
