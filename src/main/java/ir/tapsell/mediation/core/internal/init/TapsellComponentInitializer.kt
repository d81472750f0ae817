package ir.tapsell.mediation.core.internal.init

import android.content.Context

/**
 * Starts one module. preInitialize of every module runs first, in dependency order, and registers
 * the module's component; postInitialize then wires the module to the others.
 */
abstract class TapsellComponentInitializer {
    @Throws(ComponentNotAvailableException::class)
    abstract fun preInitialize(context: Context)

    abstract fun postInitialize(context: Context)

    /**
     * Modules started right after this one, such as the mediator's ad network adapters.
     */
    open fun getSubComponents(): List<ComponentDescriptor> = emptyList()
}
