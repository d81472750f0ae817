package ir.tapsell.mediation.core.internal

/**
 * Classes that care about Config update need to implement this interface.
 */
interface UpdatableConfig {

    /**
     * Registers [onUpdate] to be invoked whenever the config is updated.
     */
    fun onConfigUpdate(onUpdate: () -> Unit)

    /**
     * Notifies registered listeners that the config has been updated.
     */
    fun updateConfig()
}
