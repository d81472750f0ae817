/*
 * Registers the Clock component during pre-initialization, building its factory from the core
 * component's context and storage. The Core component must already be registered, or the method
 * throws ComponentNotAvailableException. postInitialize does nothing.
 */
package ir.tapsell.mediation.clock

import android.content.Context

import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.clock.internal.ClockComponentFactory
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import dagger.internal.Preconditions

internal class ClockInitializer : TapsellComponentInitializer() {
    @Throws(ComponentNotAvailableException::class)
    override fun preInitialize(context: Context) {
        // Without a registered Core component, clock setup cannot continue and fails here.
        val coreComponent = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        // Dagger's checks throw if core returns a null context or storage, so no factory is ever
        // built with missing dependencies.
        val coreContext = Preconditions.checkNotNull(coreComponent.context())
        val tapsellStorage = Preconditions.checkNotNull(coreComponent.tapsellStorage())
        Preconditions.checkBuilderRequirement(coreContext, Context::class.java)
        Preconditions.checkBuilderRequirement(tapsellStorage, TapsellStorage::class.java)
        // The factory is registered under the name "Clock", so the ClockComponent can later be
        // looked up by its class.
        TapsellInternals.registerComponent(
            "Clock", ClockComponent::class.java, ClockComponentFactory(
                coreContext,
                tapsellStorage,
            )
        )
    }

    override fun postInitialize(context: Context) {
    }
}
