package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals

/**
 * The core module's component, as registered with TapsellInternals by the core initializer.
 */
internal object CoreComponentHolder {
    val coreComponent: CoreComponent
        get() = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw TapsellException("Core component is not available to the billboard network")
}
